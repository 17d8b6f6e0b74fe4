// Stand-in for Compose's awaitEachGesture: runs the block per gesture, then waits until every pointer is up.
package unnamed

object GestureLoops {
    fun awaitEachGesture(host: PointerEvents?, block: Function2, cont: Continuation): Any? = Coroutines.run(cont) {
        var last: PointerEventBatch? = null
        val events = object : PointerEvents {
            override fun awaitEvent(pass: EventPass, continuation: Continuation): Any? = Coroutines.run(continuation) {
                (Coroutines.await { host!!.awaitEvent(pass, it) } as PointerEventBatch).also { last = it }
            }
        }
        while (true) {
            Coroutines.await { block.invoke(events, it) }
            while (last?.changes?.any { it.pressed } == true) Coroutines.await { events.awaitEvent(EventPass.Final, it) }
        }
    }
}
