// Stand-in for kotlinx.coroutines' ChannelFlow (a flow produced into a channel).
package unnamed

abstract class ChannelBackedFlow : SourceFlow {
    abstract fun produceIn(scope: CoroutineScope): ReceivableChannel

    override fun collect(collector: ValueSink, cont: Continuation): Any? =
        Scopes.runScoped(CoroutineTask2(collector, this, null, 3), cont)
}
