// Stand-in for Compose's collectIsPressedAsState body (kind 15): active while a start interaction is still open.
package unnamed

class InteractionCollector(
    private val source: ActionHolder,
    private val active: MutableValue,
    completion: Continuation?,
    private val kind: Int,
) : SuspendLambda(2, completion), SuspendBlock, ValueSink {
    private var label = 0
    private val open = ArrayList<Any?>()

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation?, p1) as SuspendLambda).invokeSuspend(Unit.INSTANCE)

    override fun create(completion: Continuation?, value: Any?): Continuation = InteractionCollector(source, active, completion, kind)

    // The collection never returns normally; a cancellation arrives as a failure and is rethrown.
    override fun invokeSuspend(result: Any?): Any? {
        Results.throwOnFailure(result)
        if (label++ != 0) return Unit.INSTANCE
        return SharedEventFlow.collect(source.interactions, this, this)
    }

    override fun emit(value: Any?, cont: Continuation): Any? {
        if (value is End) open.remove(value.start) else open.add(value)
        active.value = open.isNotEmpty()
        return Unit.INSTANCE
    }

    // Ends the interaction start (a release or cancel of a press, an exit of a hover...).
    class End(@JvmField val start: UserInteraction) : UserInteraction
}
