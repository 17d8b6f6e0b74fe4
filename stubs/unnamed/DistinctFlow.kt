// Stand-in for kotlinx.coroutines' distinctUntilChanged.
package unnamed

class DistinctFlow @JvmOverloads constructor(private val upstream: SourceFlow, private val areEquivalent: Function2? = null) : SourceFlow {
    override fun collect(collector: ValueSink, cont: Continuation): Any? {
        var last: Any? = this
        return upstream.collect(object : ValueSink {
            override fun emit(value: Any?, cont: Continuation): Any? {
                if (last !== this@DistinctFlow && (areEquivalent?.invoke(last, value) as Boolean? ?: (last == value))) return Unit
                last = value
                return collector.emit(value, cont)
            }
        }, cont)
    }
}
