// Stand-in for Compose's ClipEntry.
package unnamed

class ClipContent(@JvmField val clipData: android.content.ClipData)
