// Stand-in for Compose's InfiniteAnimationPolicy context key.
package unnamed

object ContextKeys {
    val policyKey: kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> =
        object : kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {}
}
