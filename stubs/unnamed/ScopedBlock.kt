// Stand-in for two compiled scope blocks of the mouse-wheel scroll logic: receive the next delta (17), scroll under the logic (19).
package unnamed

/** Kind 17: receives the next element of the channel. Kind 19: runs the scroll block under the logic's scroll. */
class ScopedBlock(private val first: Any?, private val second: Any?, completion: Continuation?, private val kind: Int) : Function2 {
    constructor(first: Any?, completion: Continuation?, kind: Int) : this(first, null, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = if (kind == 17) {
        (first as MessageChannel).receive(p2 as Continuation)
    } else {
        (first as ScrollLogic).scroll(MutationPriority.Default, second as Function2, p2 as Continuation)
    }
}
