package unnamed

/** Kind 4: one list item per task, marked when selected; a click adds it to or removes it from the selection. */
class ListContent(kind: Int, @JvmField val items: List<*>, @JvmField val selection: MutableValue) : Function1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        // Read once, only for the marks shown in this composition.
        val chosen = selection.value as Set<Any?>
        for (item in items) {
            // The toggle reads the selection again at click time, so two clicks before the next
            // recomposition both count. Equal items share one entry in the set.
            val toggle: Callback = {
                val now = selection.value as Set<Any?>
                selection.value = if (item in now) now - item else now + item
            }
            (scope as Layouts.ListScope).item(item, (if (item in chosen) "☑ " else "☐ ") + item, toggle)
        }
        return Unit
    }
}
