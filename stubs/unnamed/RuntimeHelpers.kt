// Stand-in for kotlin coroutine intrinsics.
package unnamed

import kotlin.coroutines.intrinsics.intercepted

object RuntimeHelpers {
    @JvmStatic
    fun <T> intercepted(continuation: kotlin.coroutines.Continuation<T>) = continuation.intercepted()

    @JvmStatic
    fun createCoroutineUnintercepted(receiver: Any?, completion: Continuation, block: Function2): Continuation =
        if (block is SuspendLambda) block.create(completion, receiver) else object : SuspendLambda(completion) {
            var started = false

            override fun invokeSuspend(result: Any?): Any? {
                Stdlib.throwOnFailure(result)
                if (started) return result
                started = true
                return block.invoke(receiver, this)
            }
        }

    fun toRaw(result: kotlin.Result<Any?>) = result.fold({ it }, ::ResultFailure)
}

fun kotlin.coroutines.Continuation<*>.getContext(): kotlin.coroutines.CoroutineContext = context

@JvmName("resumeWithValue")
fun kotlin.coroutines.Continuation<*>.resumeWith(value: Any?) = (this as kotlin.coroutines.Continuation<Any?>)
    .resumeWith(if (value is ResultFailure) kotlin.Result.failure(value.exception) else kotlin.Result.success(value))
