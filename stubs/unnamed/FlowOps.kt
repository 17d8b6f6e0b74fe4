// Stand-in for kotlinx.coroutines' Flow.collect() to the end (values dropped when no collector is given).
package unnamed

object FlowOps {
    fun collectAll(flow: FlowSource?, collector: Any?, continuation: Continuation) =
        flow!!.collect(collector as? Function2 ?: Function2 { _, _ -> Unit }, continuation)
}
