// Stand-in for kotlinx.coroutines' onCompletion: runs the action after the upstream ends, fails or is cancelled.
package unnamed

class CompletionFlow(private val upstream: SourceFlow, private val action: CompletionMarker) : SourceFlow {
    override fun collect(collector: ValueSink, cont: Continuation): Any? = Coroutines.run(cont) {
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
