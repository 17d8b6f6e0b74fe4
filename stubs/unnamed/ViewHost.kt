// Stand-in for Compose's AndroidComposeView: shows the composition's ViewNodes as Android views, icons as their glyph, shapes as a border.
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class ViewHost(private val context: Context, private val composer: Composer) {
    @JvmField val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var dialogs = HashMap<ViewNode, AlertDialog>()
    /**
     * Only one icon name has a glyph here, and any other icon shows as empty text in this stub,
     * unlike Compose's Icon, which draws any vector image it is given.
     */
    private val glyphs = mapOf("Filled.Check" to "✓")

    // Brings the views in line with the nodes the last composition pass left; dialogs no longer composed close.
    fun sync() {
        val open = HashMap<ViewNode, AlertDialog>()
        fill(root, null, open)
        dialogs.forEach { (n, d) -> if (n !in open) d.dismiss() }
        dialogs = open
    }

    // An icon node shows as its glyph (Icons.Filled.Check as "✓").
    private fun nodes(node: Any?): List<ViewNode> = composer.childNodes(node).flatMap {
        if (it is ViewNode) listOf(it)
        else if (it is List<*> && it[0] == "Icon") listOf(ViewNode(ViewNode.TEXT).apply { text = glyphs[(it[1] as VectorIcon).name] ?: "" })
        else nodes(it)
    }

    private fun fill(group: ViewGroup, node: Any?, open: HashMap<ViewNode, AlertDialog>) {
        val views = nodes(node).mapNotNull { show(it, open) }
        if (views != (0 until group.childCount).map(group::getChildAt)) {
            group.removeAllViews()
            views.forEach { (it.parent as? ViewGroup)?.removeView(it); group.addView(it) }
        }
    }

    private fun show(n: ViewNode, open: HashMap<ViewNode, AlertDialog>): View? {
        val v = n.view ?: when (n.kind) {
            ViewNode.TEXT -> TextView(context).apply { setOnClickListener { n.onClick?.invoke() } }
            ViewNode.BUTTON -> Button(context).apply {
                setOnClickListener { n.onClick?.invoke() }
                if (n.shape != null) background = GradientDrawable().also { addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> outline(n, this, it) } }
            }
            ViewNode.EDIT -> EditText(context).apply { addTextChangedListener(watcher(n)) }
            else -> LinearLayout(context)
        }.also { n.view = it }
        v.isEnabled = n.enabled
        when (v) {
            is EditText -> if (n.shown != n.text) v.setText(n.text.also { n.shown = it })
            is Button -> v.text = nodes(n).joinToString(" ") { it.text }
            is TextView -> {
                v.text = n.text
                if (n.size > 0) v.textSize = n.size
                if (n.color != 0L) v.setTextColor((n.color ushr 32).toInt())
            }
            is LinearLayout -> {
                v.orientation = if (n.vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                fill(v, n, open)
                if (n.kind == ViewNode.DIALOG) {
                    open[n] = dialogs[n] ?: AlertDialog.Builder(context).setView(v).setOnCancelListener { n.onClick?.invoke() }
                        .create().apply { show() }
                    return null
                }
            }
        }
        return v
    }

    // A shaped node's background: a 1 dp border along its shape, outlined at the view's size and layout direction.
    private fun outline(n: ViewNode, v: View, background: GradientDrawable) {
        val density = v.resources.displayMetrics.density
        val direction = if (v.layoutDirection == View.LAYOUT_DIRECTION_RTL) Direction.Rtl else Direction.Ltr
        val o = n.shape!!.createOutline(PackedPairs.of(v.width.toFloat(), v.height.toFloat()), direction) { it * density }
        background.setStroke(density.toInt(), Color.GRAY)
        background.cornerRadii = (o as? CornerShape.Rounded)?.radii?.flatMap { listOf(it, it) }?.toFloatArray()
    }

    private fun watcher(n: ViewNode) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            val t = s.toString()
            if (t != n.shown) {
                n.shown = t
                n.onText?.invoke(t)
                // A frame runs even when the state kept its value, so that the field shows the state again.
                composer.onChange?.run()
            }
        }
    }
}
