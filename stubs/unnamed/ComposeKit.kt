// Stand-in for Material 3's buttons, Compose's collectAsState/rememberSaveable and the bitmap-config mapping.
package unnamed

import android.graphics.Bitmap
import android.os.Build

object ComposeKit {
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

    // Made once at this position and kept; no saved-instance state backs it here.
    fun rememberSaveable(inputs: Array<Any?>, saver: StateSaver?, init: Callback, composer: Composer, changed: Int, defaults: Int): Any? {
        var v = composer.rememberedValue()
        if (v === ComposerKeys.EMPTY) {
            v = init()
            composer.updateRememberedValue(v)
        }
        return v
    }
}
