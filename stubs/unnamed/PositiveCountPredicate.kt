// Stand-in for stateIn's "first subscriber" predicate.
package unnamed

class PositiveCountPredicate(arity: Int, completion: Continuation?) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = p1 as Int > 0
}
