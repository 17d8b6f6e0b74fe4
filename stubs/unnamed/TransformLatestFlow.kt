// Stand-in for kotlinx.coroutines' ChannelFlowTransformLatest (transformLatest / mapLatest); buffering is not modelled.
package unnamed

class TransformLatestFlow(
    val transform: Function3,
    flow: SourceFlow,
    context: kotlin.coroutines.CoroutineContext,
    capacity: Int,
    overflow: OverflowPolicy,
) : FlowOperatorBase(flow), SourceFlow {
    /**
     * Returns this, whereas kotlinx fuses the context and buffer into a new flow.
     */
    fun fuse(context: kotlin.coroutines.CoroutineContext, capacity: Int, overflow: OverflowPolicy): SourceFlow = this

    override fun collect(collector: ValueSink, cont: Continuation): Any? =
        Scopes.runScoped(SuspendActionLambda(this, collector, null), cont)
}
