// Stand-in for kotlinx.coroutines' consumeAsFlow/receiveAsFlow over a channel.
package unnamed

class ChannelFlowAdapter(private val channel: EventChannel?, private val consume: Boolean) : DataFlow {
    override fun collect(collector: DataCollector, cont: Continuation): Any? = Coroutines.emitAllImpl(collector, channel!!, consume, cont)
}
