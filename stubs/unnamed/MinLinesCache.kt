// Stand-in for Compose's MinLinesConstrainer: the cached record and its shared last slot.
package unnamed

// The record obtainLayoutCache reuses while direction, resolved style, density and font resolver stay the same.
class MinLinesCache(
    @JvmField val layoutDirection: Direction,
    @JvmField val style: TextStyle,
    @JvmField val density: DensityValues,
    @JvmField val fontResolver: FontResolver,
) {
    companion object {
        // The single shared slot holding the most recently created cache.
        @JvmField var last: MinLinesCache? = null
    }
}
