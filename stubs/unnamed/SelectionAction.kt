// Stand-in for the text toolbar's actions on a selection: autofill (0), copy (1), cut (2), paste (3), select all (4).
package unnamed

import android.content.ClipData
import android.view.autofill.AutofillManager
import kotlin.math.max
import kotlin.math.min

class SelectionAction(private val manager: SelectionManager, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val v = manager.value()
        val text = v.annotatedString.text
        val lo = min((v.selection shr 32).toInt(), v.selection.toInt())
        val hi = max((v.selection shr 32).toInt(), v.selection.toInt())
        val clipboard = manager.clipboard?.platform?.clipboardManager
        val toolbar = manager.textToolbar
        when (kind) {
            0 -> toolbar?.view?.let { it.context.getSystemService(AutofillManager::class.java)?.requestAutofill(it) }
            1, 2 -> {
                // Copies even a collapsed selection; Compose returns at once then.
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, text.substring(lo, hi)))
                manager.updateValue(if (kind == 1) FieldValue(v.annotatedString, TextRange.pack(hi, hi)) else FieldValue(AnnotatedText(text.removeRange(lo, hi)), TextRange.pack(lo, lo)))
            }
            3 -> {
                // Without clip text this deletes the selection; Compose's paste then does nothing.
                val clip = clipboard?.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                manager.updateValue(FieldValue(AnnotatedText(text.replaceRange(lo, hi, clip)), TextRange.pack(lo + clip.length, lo + clip.length)))
            }
            else -> manager.updateValue(FieldValue(v.annotatedString, TextRange.pack(0, text.length)))
        }
        toolbar?.hide()
        return Unit
    }
}
