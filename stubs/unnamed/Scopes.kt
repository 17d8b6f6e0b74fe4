// Stand-in for kotlinx.coroutines' coroutineScope {} and launch {}.
package unnamed

object Scopes {
    fun runScoped(block: Function2, continuation: Continuation, context: kotlin.coroutines.CoroutineContext = continuation.context): Any? {
        val scope = SubCoroutine(continuation, context)
        return CoroutineStarts.start(scope, true, scope, block)
    }

    /**
     * Ignores context, which kotlinx launch adds to the scope's.
     */
    fun launch(scope: CoroutineScope?, context: Any?, block: Function2, defaultsMask: Int): Any? =
        LaunchedCoroutine.launch(scope!!.getCoroutineContext(), block).also { (scope as? SubCoroutine)?.track(it) }
}
