// Stand-in for the onCompletion action that records that the progress flow was collected to its end.
package unnamed

class CompletionMarker(private val completed: BooleanRef, completion: Continuation?) : Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        completed.element = true
        return Unit
    }
}
