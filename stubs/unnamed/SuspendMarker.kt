// Stand-in for kotlin COROUTINE_SUSPENDED.
package unnamed

object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
