// Stand-in for the compiled coroutineScope block that launches the launcher's work as the scope's children.
package unnamed

/** Starts the launcher's work as children of the scope it is invoked with. */
class LaunchBlock(private val launcher: DelayedLauncher, completion: Continuation?) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        launcher.launchIn(p1 as CoroutineScope)
        return Unit
    }
}
