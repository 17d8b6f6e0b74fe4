// Stand-in for collecting a snapshot state as a state flow: the current value, then each change; ends only by cancellation.
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object StateHolder {
    fun collect(flow: Any?, collector: RefsAction, continuation: Continuation): Any? {
        val state = flow as MutableValue
        collector.emit(state.getValue(), continuation)
        val stop = Snapshots.registerGlobalWriteObserver { if (it === state) collector.emit(state.getValue(), continuation) }
        continuation.context[JobHandle]?.invokeOnCancel {
            stop()
            continuation.resumeWith(kotlin.Result.failure(it))
        }
        return COROUTINE_SUSPENDED
    }
}
