// Stand-in for work that starts as child coroutines of a given scope.
package unnamed

fun interface DelayedLauncher {
    fun launchIn(scope: CoroutineScope)
}
