// Stand-in for Compose's FillElement (Modifier.fillMaxWidth/Height/Size), kept as plain data.
package androidx.compose.foundation.layout

class FillElement(@JvmField val direction: Int, @JvmField val fraction: Float) : unnamed.UiModifier
