// Stand-in for kotlin result, job and range helpers.
package unnamed

object Stdlib {
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is ResultFailure) throw value.exception
    }

    fun isActive(context: kotlin.coroutines.CoroutineContext) = context[JobHandle]?.isActive ?: true

    fun jobOf(context: kotlin.coroutines.CoroutineContext) =
        context[JobHandle] ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")

    fun until(from: Int, to: Int) = from until to

    @JvmField val versionForSdk26 = "005\u0000".toByteArray()
    @JvmField val versionForSdk27 = "009\u0000".toByteArray()
    @JvmField val versionForSdk28 = "010\u0000".toByteArray()
    @JvmField val versionForSdk31 = "015\u0000".toByteArray()
}
