// Stand-in for the Compose runtime's shared, started SnapshotStateObserver.
package unnamed

object SnapshotObservers {
    private val instance by lazy { ReadObserver() }

    @JvmField
    val observer = StateReader { instance }
}
