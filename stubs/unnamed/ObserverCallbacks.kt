// Stand-in for the change callback of a seekable transition's observed read block.
package unnamed

object ObserverCallbacks {
    // Re-runs the changed model's read block, observed again.
    @JvmField
    val onChanged: (Any) -> Any? = {
        (SnapshotObservers.observer.getValue() as ReadObserver).observeReads(it, ObserverCallbacks.onChanged, (it as TransitionModel).readBlock)
    }
}
