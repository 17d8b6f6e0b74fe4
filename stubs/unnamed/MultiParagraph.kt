// Stand-in for Compose's MultiParagraph: the laid-out paragraphs (ParagraphInfo) from top to bottom.
package unnamed

class MultiParagraph(@JvmField val paragraphInfoList: List<Any?>)
