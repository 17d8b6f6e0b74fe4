// Stand-in for the compiled sequence block that yields the queued mouse-wheel deltas until none is left.
package unnamed

/** Sequence body that yields each queued delta until the supplier has none. */
class SequenceStep(private val supplier: PendingSupplier, completion: Continuation?, kind: Int) :
    SuspendLambda(2, completion), Function2 {
    private var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?) = (create(p2 as Continuation?, p1) as SequenceStep).invokeSuspend(Done.INSTANCE)

    override fun create(completion: Continuation?, value: Any?): Continuation =
        SequenceStep(supplier, completion, 2).also { it.scope = value }

    override fun invokeSuspend(result: Any?): Any? {
        Results.throwOnFailure(result)
        val next = supplier.get() ?: return Done.INSTANCE
        return (scope as Holder).yield(next, this)
    }
}
