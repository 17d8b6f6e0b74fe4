// Stand-in for the "is positive" predicates of stateIn (subscriber count) and the infinite transition (duration scale).
package unnamed

class PositiveCountPredicate(arity: Int, completion: Continuation?) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = (p1 as Number).toFloat() > 0f
}
