// Stand-in for snapshotFlow's body: emits the reader's value, then each new distinct value after a state change.
package unnamed

class ReaderFlowBlock(private val reader: CapturingLambda, completion: Continuation?) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        DistinctFlow(BlockFlow({ reader.invoke() }, null)).collect(p1 as ValueSink, p2 as Continuation)
}
