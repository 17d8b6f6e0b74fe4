// Stand-in for Compose's LocalContext composition local; it has no default, so the host provides the Context.
package androidx.compose.ui.platform

object LocalContext
