// Stand-in for the compiled block collectAsState runs under withContext.
package unnamed

class ContextLambda(private val source: SourceFlow, private val scope: SendChannelScope, completion: Continuation?, kind: Int) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = source.collect(SendingCollector(scope, 0), p2 as Continuation)
}
