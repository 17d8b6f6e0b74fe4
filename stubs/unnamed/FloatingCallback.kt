// Stand-in for Compose's FloatingTextActionModeCallback.
package unnamed

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class FloatingCallback(private val callback: ToolbarCallback) : ActionMode.Callback2() {
    private fun actions() = with(callback) { listOf(onCopy, onCut, onPaste, onSelectAll, onAutofill) }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = onPrepareActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        val labels = intArrayOf(android.R.string.copy, android.R.string.cut, android.R.string.paste, android.R.string.selectAll, android.R.string.autofill)
        actions().forEachIndexed { i, a -> if (a != null) menu.add(0, i, i, labels[i]) }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        actions()[item.itemId]?.invoke()
        mode.finish()
        return true
    }

    /**
     * Ending the mode runs nothing in this stub, unlike Compose, whose callback calls its
     * onActionModeDestroy hook.
     */
    override fun onDestroyActionMode(mode: ActionMode) {}

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        val r = callback.rect
        outRect.set(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt())
    }
}
