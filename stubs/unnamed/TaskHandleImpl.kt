// Stand-in for a Compose scheduled-task handle.
package unnamed

class TaskHandleImpl {
    var stopped = false

    fun stop() {
        stopped = true
    }
}
