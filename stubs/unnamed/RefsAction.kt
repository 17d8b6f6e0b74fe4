// Stand-in for a compiled flow-collector lambda: hands each value, with the three refs kept across values, to the owner.
package unnamed

class RefsAction(
    private val first: ObjectRef,
    private val second: ObjectRef,
    private val third: ObjectRef,
    private val owner: CollectorOwner,
    kind: Int
) {
    fun emit(value: Any?, continuation: Continuation) = owner.onChange(value, first, second, third)
}
