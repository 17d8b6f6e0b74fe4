// Stand-in for a compiled flow-collector lambda that keeps the previous value, the latest value and a count in three refs.
package unnamed

/** Keeps (previous, latest, count) of the collected values in the three refs and reports them to the owner. */
class RefsAction(
    private val first: ObjRef,
    private val second: ObjRef,
    private val third: ObjRef,
    private val owner: CollectorOwner,
    kind: Int
) {
    fun emit(value: Any?, continuation: Continuation): Any? {
        first.element = second.element
        second.element = value
        third.element = (third.element as Int? ?: 0) + 1
        return owner.onChange(first.element, value, third.element as Int)
    }
}
