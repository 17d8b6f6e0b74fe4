// Stand-in for Compose's MultiParagraphIntrinsics: built for a resolved style, stale once the fonts have changed.
package unnamed

class LayoutCache(text: AnnotatedText?, val style: TextStyle?, placeholders: List<*>?, density: DensityValues?, private val fonts: FontResolver?) {
    private val generation = fonts?.generation

    fun isStale() = fonts?.generation != generation
}
