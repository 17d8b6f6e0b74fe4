// Stand-in for kotlinx.coroutines' ChannelFlowTransformLatest (transformLatest / mapLatest); buffering is not modelled.
package unnamed

class TransformLatestFlow(
    val transform: Function3,
    flow: DataFlow,
    context: kotlin.coroutines.CoroutineContext,
    capacity: Int,
    overflow: OverflowPolicy,
) : FlowOperatorBase(flow), DataFlow {
    fun fuse(context: kotlin.coroutines.CoroutineContext, capacity: Int, overflow: OverflowPolicy): DataFlow = this

    override fun collect(collector: DataCollector, cont: Continuation): Any? =
        Scopes.runScoped(SuspendActionLambda(this, collector, null), cont)
}
