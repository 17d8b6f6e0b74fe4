// Stand-in for the compiled collectors that hand each interaction (kind 3) or value (kind 5) to a handler.
package unnamed

class CollectorLambda(private val kind: Int, private val handler: Any, private val scope: CoroutineScope) : ValueSink {
    override fun emit(value: Any?, cont: Continuation): Any? {
        if (kind == 3) (handler as InteractionHandler).onInteraction(value as UserInteraction, scope) else (handler as ValueHandler).onValue(value, scope)
        return Unit
    }
}
