// Stand-in for Compose's collectIsPressedAsState body (kind 15): active while a start interaction is still open.
package unnamed

class InteractionCollector(private val source: InteractionEmitter, private val active: MutableValue, completion: Continuation?, kind: Int) : Function2 {
    // Collects until the effect is cancelled.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val open = ArrayList<Any?>()
        return SharedEventFlow.collect(source.interactions, object : ValueSink {
            override fun emit(value: Any?, cont: Continuation): Any? {
                // Counts all interactions; Compose counts only presses.
                if (value is End) open.remove(value.start) else open.add(value)
                active.value = open.isNotEmpty()
                return Unit
            }
        }, p2 as Continuation)
    }

    // Ends the interaction start (a release or cancel of a press, an exit of a hover...).
    class End(@JvmField val start: UserInteraction) : UserInteraction
}
