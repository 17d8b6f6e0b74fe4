// Stand-in for Compose's TextDelegate.
package unnamed

class TextDelegate(@JvmField val density: DensityRef)
