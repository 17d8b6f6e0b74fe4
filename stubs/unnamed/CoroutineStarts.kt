// Stand-in for kotlinx.coroutines' startUndispatchedOrReturnIgnoreTimeout: runs a block in a scope coroutine at once.
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineStarts {
    fun start(coroutine: SubCoroutine, alwaysRethrow: Boolean, receiver: Any?, block: Function2): Any? {
        val raw = try {
            block.invoke(receiver, coroutine)
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        if (raw === COROUTINE_SUSPENDED) return raw
        return coroutine.finish(raw).also { Stdlib.throwOnFailure(it) }
    }
}
