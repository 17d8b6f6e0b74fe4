// Stand-in for kotlinx.coroutines' consumeAsFlow/receiveAsFlow over a channel.
package unnamed

class ChannelFlowAdapter(private val channel: ChannelBuffer?, private val consume: Boolean) : SourceFlow {
    override fun collect(collector: ValueSink, cont: Continuation): Any? = Coroutines.emitAllImpl(collector, channel!!, consume, cont)
}
