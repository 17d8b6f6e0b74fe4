// Stand-in for a drag's "for each delta" source.
package unnamed

interface EventFlow {
    fun collect(action: Function1, cont: Continuation): Any?
}
