// Stand-in for Compose's Density as MinLinesConstrainer reads it: density and font scale.
package unnamed

// The current display's pixels per dp and font scale.
interface DensityProvider {
    fun density(): Float

    fun fontScale(): Float
}
