// Stand-in for kotlinx.coroutines' Flow.first(predicate).
package unnamed

import java.util.concurrent.CancellationException

object FlowTerminals {
    private class Found(val owner: Any, val value: Any?) : CancellationException()

    fun first(flow: SourceFlow, predicate: Function2, cont: Continuation): Any? = Coroutines.run(cont) {
        val collector = object : ValueSink {
            override fun emit(value: Any?, cont: Continuation): Any? = Coroutines.run(cont) {
                if (Coroutines.await { predicate.invoke(value, it) } == true) throw Found(this, value)
                Unit
            }
        }
        try {
            Coroutines.await { flow.collect(collector, it) }
        } catch (e: Found) {
            if (e.owner === collector) return@run e.value
            throw e
        }
        throw NoSuchElementException("Expected at least one element matching the predicate")
    }
}
