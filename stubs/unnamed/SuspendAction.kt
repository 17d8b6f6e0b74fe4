// Stand-in for one suspending action (a suspend () -> Unit).
package unnamed

fun interface SuspendAction {
    fun run(continuation: Continuation): Any?
}
