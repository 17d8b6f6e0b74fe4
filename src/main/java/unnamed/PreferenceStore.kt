/*
 * Opens the "profile" preferences file in private mode from the held context on each call.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences file. */
class PreferenceStore(@JvmField val context: Context) {
    fun preferences(): SharedPreferences = context.getSharedPreferences("profile", Context.MODE_PRIVATE)
}
