// Stand-in for kotlinx.coroutines' ChannelIterator.
package unnamed

class ChannelCursor(private val channel: ChannelBuffer) {
    private var element: Any? = null

    fun hasNext(cont: Continuation): Any? = Coroutines.run(cont) {
        val e = channel.poll()
        element = e
        e !== channel
    }

    /**
     * Before any hasNext call this returns null, whereas kotlinx's ChannelIterator.next throws.
     */
    fun next(): Any? = element
}
