// Stand-in for Compose's AndroidClipboardManager internals (the platform clipboard service).
package unnamed

class ClipboardPlatform(@JvmField val clipboardManager: android.content.ClipboardManager)
