// Stand-in for the compiled sequence block that yields the queued mouse-wheel deltas until none is left.
package unnamed

class SequenceStep(private val supplier: PendingSupplier, completion: Continuation?, kind: Int) : Function2 {
    override fun invoke(p1: Any?, p2: Any?) = Coroutines.run(p2 as Continuation) {
        var next = supplier.get()
        while (next != null) {
            val value = next
            Coroutines.await { (p1 as Holder).yield(value, it) }
            next = supplier.get()
        }
        Unit
    }
}
