// Stand-in for Compose's ScrollableNode: its logic and the nested-scroll dispatcher whose scope flings run in.
package unnamed

class ScrollNode(val logic: ScrollLogic) {
    val nestedDispatcher = Dispatcher()

    class Dispatcher {
        var scopeFactory: Any? = null
    }
}
