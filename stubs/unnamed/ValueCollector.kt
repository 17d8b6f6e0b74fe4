// Stand-in for the collector that mirrors each value into a state holder and the produced value.
package unnamed

class ValueCollector(private val scope: SendChannelScope, source: StateReader, private val holder: MutableStateHolder, kind: Int) : ValueSink {
    override fun emit(value: Any?, cont: Continuation): Any? {
        holder.setValue(value)
        scope.setValue(value)
        return Unit
    }
}
