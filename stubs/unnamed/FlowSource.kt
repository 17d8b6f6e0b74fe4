// Stand-in for kotlinx.coroutines' Flow: collect hands each value to collector.invoke(value, continuation).
package unnamed

interface FlowSource {
    fun collect(collector: Function2, continuation: Continuation): Any?
}
