// Stand-in for mapLatest's transform: emits what the action computes for each value.
package unnamed

class LatestBlock(private val action: Function2, completion: Continuation?) : Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Coroutines.run(p3 as Continuation) {
        val r = Coroutines.await { action.invoke(p2, it) }
        Coroutines.await { (p1 as ValueSink).emit(r, it) }
    }
}
