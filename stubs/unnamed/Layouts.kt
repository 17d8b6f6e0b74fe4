// Stand-in for Compose's modifier materialisation and LazyColumn (all items composed, in a vertical layout).
package unnamed

object Layouts {
    fun materializeModifier(composer: Composer, modifier: UiModifier) = modifier

    /**
     * State, padding, arrangement, alignment, fling, reverse layout and the scroll switch are
     * ignored here, unlike LazyColumn.
     */
    fun lazyColumn(
        modifier: UiModifier, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?, flingBehavior: Any?,
        reverseLayout: Boolean, userScrollEnabled: Any?, content: Function1, composer: Composer, changed: Int,
    ) {
        val scope = ListScope()
        content.invoke(scope)
        ViewNode.open(composer, ViewNode.LAYOUT)
        for ((key, text, onClick) in scope.items) {
            composer.startReplaceGroup(key.hashCode())
            ViewNode.leaf(composer, ViewNode.TEXT, text, onClick)
            composer.end(false)
        }
        ViewNode.close(composer)
    }

    class ListScope {
        @JvmField val items = ArrayList<Triple<Any?, String, Callback>>()

        fun item(key: Any?, text: String, onClick: Callback) {
            items.add(Triple(key, text, onClick))
        }
    }
}
