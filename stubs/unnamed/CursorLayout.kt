// Stand-in for the caret geometry of a laid-out text (layout-local coordinates).
package unnamed

fun interface CursorLayout {
    fun cursorRect(offset: Int): Bounds
}
