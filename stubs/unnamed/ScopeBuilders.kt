// Stand-in for kotlinx.coroutines' coroutineScope builder.
package unnamed

object ScopeBuilders {
    fun coroutineScope(block: Function2, cont: Continuation) = Coroutines.coroutineScope(block, cont)
}
