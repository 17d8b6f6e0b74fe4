// Stand-in for Compose's AndroidClipboard.
package unnamed

class AndroidClipboard(@JvmField val platform: ClipboardPlatform)
