// Stand-in for kotlinx.coroutines' flow {} builder and Compose's snapshotFlow.
package unnamed

class BlockFlow : SourceFlow {
    private var read: (() -> Any?)? = null
    private var block: Function2? = null

    constructor(readBlock: () -> Any?, completion: Continuation?) {
        read = readBlock
    }

    constructor(block: Function2) {
        this.block = block
    }

    // A snapshot flow emits the block's value, then again after each applied change to a state it read; it ends only by cancellation.
    override fun collect(collector: ValueSink, cont: Continuation): Any? {
        block?.let { return it.invoke(collector, cont) }
        val reads = HashSet<Any?>()
        var changed = false
        var waiter: CancellableTask? = null
        val unregister = Snapshots.registerApplyObserver { set ->
            synchronized(reads) { if (set.any { it in reads }) changed = true; if (changed) waiter.also { waiter = null } else null }
                ?.resumeWith(kotlin.Result.success(Unit))
        }
        return Coroutines.run(cont) {
            try {
                while (true) {
                    val seen = HashSet<Any>()
                    val value = Snapshots.observeReads({ seen.add(it) }, read!!)
                    synchronized(reads) { reads.clear(); reads.addAll(seen); changed = false }
                    // Unlike snapshotFlow, a value equal to the last one is emitted again.
                    Coroutines.await { collector.emit(value, it) }
                    Coroutines.park { synchronized(reads) { if (changed) it.resumeWith(kotlin.Result.success(Unit)) else waiter = it } }
                }
            } finally {
                unregister()
            }
        }
    }
}
