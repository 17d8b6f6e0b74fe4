// Stand-in for Compose's LayoutNode: one element of the UI tree, which ViewHost shows as an Android view.
package unnamed

class ViewNode(@JvmField val kind: Int) {
    @JvmField var vertical = true
    @JvmField var text = ""
    @JvmField var enabled = true
    @JvmField var color = 0L
    @JvmField var size = 0f
    @JvmField var onClick: Callback? = null
    @JvmField var onText: Function1? = null
    @JvmField var view: android.view.View? = null
    @JvmField var shown: String? = null
    @JvmField var shape: OutlineShape? = null

    companion object {
        const val LAYOUT = 0
        const val TEXT = 1
        const val BUTTON = 2
        const val EDIT = 3
        const val DIALOG = 4

        // Opens the node's group (a replace group keyed by kind around the node group); the node is its first slot.
        @JvmStatic
        fun open(c: Composer, kind: Int): ViewNode {
            c.startReplaceGroup(kind)
            c.startReusableNode()
            var n = c.rememberedValue()
            if (n === ComposerSentinels.EMPTY) {
                n = ViewNode(kind)
                c.createNode { n }
                c.updateRememberedValue(n)
            }
            return n as ViewNode
        }

        @JvmStatic
        fun close(c: Composer) {
            c.end(true)
            c.end(false)
        }

        @JvmStatic
        fun leaf(c: Composer, kind: Int, text: String, onClick: Callback? = null) = open(c, kind).also {
            it.text = text
            it.onClick = onClick
            close(c)
        }
    }
}
