// Stand-in for Compose's Alignment.Start/CenterVertically and the ContinuationInterceptor key.
package unnamed

import android.view.Gravity

object Constants {
    val startAlignment: Any = Gravity.START
    val centerVertically: Any = Gravity.CENTER_VERTICAL
    val interceptorKey = kotlin.coroutines.ContinuationInterceptor.Key
}
