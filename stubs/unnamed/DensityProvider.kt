// Stand-in for Compose's Density as MinLinesConstrainer reads it: density and font scale.
package unnamed

interface DensityProvider {
    fun density(): Float

    fun fontScale(): Float
}
