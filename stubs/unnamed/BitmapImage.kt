// Stand-in for Compose's AndroidImageBitmap: the platform bitmap it wraps.
package unnamed

import android.graphics.Bitmap

class BitmapImage(@JvmField val bitmap: Bitmap)
