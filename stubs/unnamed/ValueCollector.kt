// Stand-in for the collector that mirrors each value into a state holder and the produced value.
package unnamed

class ValueCollector(private val scope: SendChannelScope, private val source: ObservedSource, private val holder: MutableStateHolder, private val kind: Int) : ValueSink {
    override fun emit(value: Any?, cont: Continuation): Any? {
        holder.setValue(value)
        scope.setValue(value)
        return UnitValue.INSTANCE
    }
}
