// Stand-in for Compose's MultiParagraphIntrinsics: the text's layout inputs, stale once the fonts have changed.
package unnamed

class LayoutCache(
    val text: TextSource?,
    val style: TextStyleValue?,
    val placeholders: List<*>?,
    val density: DensityValue?,
    val fonts: FontResolver?
) {
    private val generation = fonts?.generation

    fun isStale() = fonts?.generation != generation
}
