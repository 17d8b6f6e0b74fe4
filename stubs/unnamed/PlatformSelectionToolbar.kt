// Stand-in for Compose's AndroidTextToolbar.
package unnamed

import android.view.ActionMode
import android.view.View

class PlatformSelectionToolbar(@JvmField val view: View) {
    @JvmField
    val callback = ToolbarCallback()
    @JvmField
    var actionMode: ActionMode? = null
    @JvmField
    var status = ToolbarStatus.Hidden

    fun hide() {
        actionMode?.finish()
        actionMode = null
        status = ToolbarStatus.Hidden
    }
}
