// Stand-in for Compose's Density (pixels per density unit).
package unnamed

fun interface DensityRef {
    fun densityValue(): Float
}
