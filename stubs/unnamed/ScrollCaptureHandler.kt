// Stand-in for Compose's ComposeScrollCaptureCallback: captures a scrollable content's area into the session's surface.
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.ScrollCaptureCallback
import android.view.ScrollCaptureSession
import java.util.function.Consumer
import kotlin.math.max
import kotlin.math.min

class ScrollCaptureHandler(
    private val content: IntBounds,
    private val draw: (Canvas, IntBounds) -> Any?,
    private val context: kotlin.coroutines.CoroutineContext,
) : ScrollCaptureCallback {
    // Clips area to the content, draws that part (scrolled into view) and returns it.
    fun onImageRequest(session: ScrollCaptureSession?, area: IntBounds, cont: Continuation): Any? {
        // Clips without scrolling; Compose's callback first scrolls the requested range into view,
        // then draws it.
        val r = IntBounds(max(area.left, content.left), max(area.top, content.top), min(area.right, content.right), min(area.bottom, content.bottom))
        val surface = session?.surface
        if (surface != null && r.right > r.left && r.bottom > r.top) {
            val canvas = surface.lockCanvas(null)
            try {
                canvas.translate(-r.left.toFloat(), -r.top.toFloat())
                draw(canvas, r)
            } finally {
                surface.unlockCanvasAndPost(canvas)
            }
        }
        return r
    }

    override fun onScrollCaptureSearch(signal: CancellationSignal, onReady: Consumer<Rect>) = onReady.accept(InteropHelpers.toAndroidRect(content))

    override fun onScrollCaptureStart(session: ScrollCaptureSession, signal: CancellationSignal, onReady: Runnable) = onReady.run()

    override fun onScrollCaptureImageRequest(session: ScrollCaptureSession, signal: CancellationSignal, captureArea: Rect, onComplete: Consumer<Rect>) {
        LaunchedCoroutine.launch(context, MultiStateSuspendLambda(this, session, captureArea, onComplete, null, 2))
    }

    /**
     * Ends at once; Compose's callback first scrolls the content back to its starting place.
     */
    override fun onScrollCaptureEnd(onReady: Runnable) = onReady.run()
}
