// Stand-in for the collector produceState uses: each value becomes the produced value.
package unnamed

class SendingCollector(private val scope: SendChannelScope, kind: Int) : ValueSink {
    override fun emit(value: Any?, cont: Continuation): Any? {
        scope.setValue(value)
        return Unit
    }
}
