/*
 * Launches MainActivity under Robolectric with the screen name in its "screen" extra and lets the
 * main looper finish. It then prints one line for each text-bearing view of the content tree, in
 * depth-first order.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Runs the program: MainActivity on the screen named by -Dscreen (default personal_info), printing what it shows.
@RunWith(RobolectricTestRunner::class)
class ShowScreen {
    @Test
    fun show() {
        val intent = Intent().putExtra("screen", System.getProperty("screen", "personal_info"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs the tasks still queued on the main looper, so views filled in by posted work appear
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        lines(activity.findViewById<View>(android.R.id.content)!!).forEach(::println)
    }

    companion object {
        /**
         * Pre-order: a view comes before its descendants, and children keep their index order. A
         * view that is not a ViewGroup adds only itself.
         */
        fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

        // Buttons as [label], disabled ones marked; fields as {text}.
        fun lines(root: View) = all(root).mapNotNull {
            // Button and EditText both extend TextView, so their branches must come first or they
            // would print as plain text. Views without text give null and are dropped.
            when (it) {
                is Button -> "[${it.text}]" + if (it.isEnabled) "" else " (disabled)"
                is EditText -> "{${it.text}}"
                is TextView -> it.text.toString()
                else -> null
            }
        }
    }
}
