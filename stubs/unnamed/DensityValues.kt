// Stand-in for Compose's Density(density, fontScale) value that MinLinesConstrainer keeps.
package unnamed

class DensityValues(@JvmField val density: Float, @JvmField val fontScale: Float) : DensityProvider {
    override fun density() = density

    override fun fontScale() = fontScale
}
