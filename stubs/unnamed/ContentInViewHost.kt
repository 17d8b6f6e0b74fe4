// Stand-in for Compose's ContentInViewNode: the bring-into-view host of a scroll container.
package unnamed

class ContentInViewHost(val scrollingLogic: ScrollLogic, val viewportSize: Long, private val context: kotlin.coroutines.CoroutineContext) {
    val pendingRequests = BringQueue()
    var isAnimationRunning = false
    var trackingFocusedChild = false

    // viewportSize packs the width in the high 32 bits and the height in the low 32.
    fun isVisible(bounds: Bounds, viewportSize: Long) =
        bounds.left >= 0f && bounds.top >= 0f && bounds.right <= (viewportSize shr 32).toInt() && bounds.bottom <= viewportSize.toInt()

    fun launchAnimation() {
        LaunchedCoroutine.launch(context, MultiStateSuspendLambda(this, TargetAnimationState(), BringIntoViewBehavior(), null, 3))
    }
}
