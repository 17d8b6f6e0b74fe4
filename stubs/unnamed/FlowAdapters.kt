// Stand-in for kotlinx.coroutines' flow fusion wrappers (they emit what they wrap).
package unnamed

object FlowAdapters {
    fun wrap(flow: SourceFlow) = flow
}
