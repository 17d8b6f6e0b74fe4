// Stand-in for kotlinx.coroutines' coroutineScope, withContext and emitAll, plus the bridge between suspend code and CPS calls.
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object Coroutines {
    // Runs suspend code as a CPS call: its value, or the marker and a later resume of cont.
    fun run(cont: Continuation, block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(cont)

    // Calls a CPS function from suspend code.
    suspend fun await(call: (Continuation) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { c ->
        call(object : Continuation {
            override val context get() = c.context
            override fun resumeWith(result: kotlin.Result<Any?>) = c.resumeWith(result)
        })
    }

    // Suspends until the task handed to hold is resumed, or the job of the context is cancelled.
    suspend fun park(hold: (CancellableTask) -> Any?): Any? =
        await { c -> CancellableTask(1, c).also { it.initCancellability(); hold(it) }.getResult() }

    fun emitAllImpl(sink: ValueSink, channel: ReceivableChannel, consume: Boolean, cont: Continuation): Any? = run(cont) {
        // Only a ChannelBuffer is accepted here; kotlinx emitAll takes any receive channel.
        val cursor = ChannelCursor(channel as ChannelBuffer)
        try {
            while (await { cursor.hasNext(it) } as Boolean) await { sink.emit(cursor.next(), it) }
        } catch (t: Throwable) {
            if (consume) channel.cancel(t as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(t) })
            throw t
        }
        if (consume) channel.cancel(null)
        Unit
    }

    // The names the compiled code calls; both are Scopes.runScoped, whose scope waits for its children.
    fun coroutineScope(block: Function2, cont: Continuation): Any? = Scopes.runScoped(block, cont)

    fun withContext(context: kotlin.coroutines.CoroutineContext, block: Function2, cont: Continuation): Any? = Scopes.runScoped(block, cont, cont.context + context)
}
