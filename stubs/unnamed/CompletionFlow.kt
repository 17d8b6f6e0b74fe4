// Stand-in for kotlinx.coroutines' onCompletion: runs the action after the upstream ends, fails or is cancelled.
package unnamed

class CompletionFlow(private val upstream: DataFlow, private val action: CompletionMarker) : DataFlow {
    override fun collect(collector: DataCollector, cont: Continuation): Any? = Coroutines.run(cont) {
        val r = try {
            Coroutines.await { upstream.collect(collector, it) }
        } catch (e: Throwable) {
            Coroutines.await { action.invoke(collector, e, it) }
            throw e
        }
        Coroutines.await { action.invoke(collector, null, it) }
        r
    }
}
