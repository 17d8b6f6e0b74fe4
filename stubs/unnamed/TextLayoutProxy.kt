// Stand-in for Compose's TextLayoutResult.
package unnamed

class TextLayoutProxy(@JvmField val paragraphs: CursorLayout)
