// Stand-in for Compose's LayoutNode: owner while attached, parent, and the layout delegate's pending flag.
package unnamed

class UiNode(private val parent: UiNode?) {
    @JvmField var owner: Any? = null
    @JvmField val delegate = Delegate()

    fun parentNode() = parent

    class Delegate {
        @JvmField var pending = false
    }
}
