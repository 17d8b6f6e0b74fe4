// Stand-in for a compiled flow-collector lambda: hands each value, with the three refs kept across values, to the owner.
package unnamed

class RefsAction(
    private val first: ObjRef,
    private val second: ObjRef,
    private val third: ObjRef,
    private val owner: CollectorOwner,
    kind: Int
) {
    fun emit(value: Any?, continuation: Continuation) = owner.onChange(value, first, second, third)
}
