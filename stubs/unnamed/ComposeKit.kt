// Stand-in for Material 3's buttons, Compose's collectAsState/rememberSaveable and the bitmap-config mapping.
package unnamed

import android.graphics.Bitmap
import android.os.Build

object ComposeKit {
    /**
     * Modifier, shape, colours, elevation and border are dropped here; Material 3's Button draws
     * them.
     */
    fun button(
        onClick: Callback, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: LambdaHolder, composer: Composer, changed: Int, defaults: Int,
    ) = textButton(onClick, modifier, enabled, shape, colors, border, content, composer, changed, defaults)

    // Mask bit 2 set: enabled takes its default, true.
    fun textButton(
        onClick: Callback, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: LambdaHolder,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val n = ViewNode.open(composer, ViewNode.BUTTON)
        n.onClick = onClick
        n.enabled = enabled || defaults and 4 != 0
        content.invoke(null, composer, 0)
        ViewNode.close(composer)
    }

    fun toBitmapConfig(config: Int): Bitmap.Config = when {
        config == 1 -> Bitmap.Config.ALPHA_8
        config == 2 -> Bitmap.Config.RGB_565
        config == 3 && Build.VERSION.SDK_INT >= 26 -> Bitmap.Config.RGBA_F16
        config == 4 && Build.VERSION.SDK_INT >= 26 -> Bitmap.Config.HARDWARE
        else -> Bitmap.Config.ARGB_8888
    }

    // The flow is already observable state: reads are recorded and every emission invalidates its readers.
    fun collectAsState(flow: MutableValue, composer: Composer) = flow

    // Made once at this position and kept. It is saved under the position's key, through the saver or as it is (a state by
    // its value, under "<key> state"), and a value restored under that key takes the place of init.
    fun rememberSaveable(inputs: Array<Any?>, saver: StateSaver?, init: Callback, composer: Composer, changed: Int, defaults: Int): Any? {
        val key = composer.saveableKey
        var v = composer.rememberedValue()
        if (v === ComposerSentinels.EMPTY) {
            val saved = composer.restored
            v = when {
                key in saved -> saved.remove(key).let { if (saver != null) saver.restore.invoke(it) else it }
                "$key state" in saved -> Utils.mutableStateOf(saved.remove("$key state"))
                else -> init()
            }
            composer.updateRememberedValue(v)
            val state = v as? MutableValue
            if (saver == null && state != null) composer.saveable["$key state"] = { state.value }
            else composer.saveable[key] = { if (saver != null) saver.save.invoke(null, v) else v }
        }
        return v
    }
}
