// Stand-in for a Compose scheduled-task handle.
package unnamed

class TaskHandleImpl {
    var stopped = false
        private set

    fun stop() {
        stopped = true
    }
}
