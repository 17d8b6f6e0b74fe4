// Stand-in for kotlinx delay and kotlin iterator/areEqual.
package unnamed

private val delayRef: suspend (Long) -> kotlin.Unit = ::delay

object KtUtils {
    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation): Any? =
        (delayRef as kotlin.jvm.functions.Function2<Long, Any?, Any?>).invoke(timeMillis, continuation)

    @JvmStatic
    fun iteratorOf(block: Function2) = newStateHolder(block) as Iterator<Any?>

    @JvmStatic
    fun areEqual(a: Any?, b: Any?) = a == b
}
