// Stand-in for kotlinx.coroutines' ReceiveChannel.
package unnamed

import java.util.concurrent.CancellationException

interface ReceivableChannel {
    fun cancel(cause: CancellationException?)
}
