// Stand-in for distinctUntilChanged's default equivalence.
package unnamed

class EquivalenceLambda(arity: Int, captured: Any?, caseId: Int) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = StringUtils.areEqual(p1, p2)
}
