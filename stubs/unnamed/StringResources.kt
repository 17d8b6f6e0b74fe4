// Stand-in for Compose's stringResource: strings of the Context that LocalContext provides.
package unnamed

import android.content.Context
import androidx.compose.ui.platform.LocalContext

object StringResources {
    fun string(id: Int, composer: Composer): String = (composer.consume(LocalContext) as Context).getString(id)

    fun formatted(id: Int, args: Array<Any?>, composer: Composer): String = (composer.consume(LocalContext) as Context).getString(id, *args)

    // A string of the program's resources found by its name, formatted with args.
    fun named(name: String, composer: Composer, vararg args: Any?) = named(composer.consume(LocalContext) as Context, name, *args)

    fun named(context: Context, name: String, vararg args: Any?): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName), *args)
}
