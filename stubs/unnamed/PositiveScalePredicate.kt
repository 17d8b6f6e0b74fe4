// Stand-in for the infinite transition's "duration scale is positive again" predicate.
package unnamed

class PositiveScalePredicate(arity: Int, completion: Continuation?) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = p1 as Float > 0f
}
