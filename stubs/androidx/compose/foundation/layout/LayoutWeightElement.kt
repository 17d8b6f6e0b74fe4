// Stand-in for Compose's LayoutWeightElement (Modifier.weight), kept as plain data.
package androidx.compose.foundation.layout

class LayoutWeightElement(@JvmField val weight: Float, @JvmField val fill: Boolean) : unnamed.UiModifier
