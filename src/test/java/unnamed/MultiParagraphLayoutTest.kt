/*
 * Tests MultiParagraphLayout over three paragraphs measured with a real TextPaint. The tests cover
 * lookups across the paragraph seam, cutting at maxLines, range and path queries, painting and
 * bounds checks. layout gives each paragraph running start and end offsets and wraps them in
 * ParagraphIntrinsics. m.lines holds one ParagraphSlice per paragraph laid out, while lineCount
 * counts text lines.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Native graphics: StaticLayout measures real glyphs. "ab " | "cd ef gh " | "ij", width fitting "cd ef".
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiParagraphLayoutTest {
    private val paint = TextPaint().apply { textSize = 20f }
    private val width = Math.ceil(paint.measureText("cd ef").toDouble()).toInt() + 1
    /**
     * Comparisons are strict, so rectangles that only share an edge do not count as overlapping.
     */
    private val overlap = Validator { b, a -> b.left < a.right && b.right > a.left && b.top < a.bottom && b.bottom > a.top }

    private fun layout(maxLines: Int, minWidth: Long = 0L): MultiParagraphLayout {
        val parts = listOf("ab ", "cd ef gh ", "ij")
        val infos = ArrayList<Any?>()
        var start = 0
        for ((i, p) in parts.withIndex()) {
            // Offsets run 0 to 3, 3 to 12 and 12 to 14; the middle paragraph gets an empty list,
            // the outer ones each get pack(1, 2).
            infos.add(ParagraphInfo(Paragraph(p, paint, if (i == 1) listOf() else listOf(TextRange.pack(1, 2))), start, start + p.length))
            start += p.length
        }
        val intrinsics = ParagraphIntrinsics(AnnotatedText(parts.joinToString("")), infos, listOf(1, 2))
        // minWidth is ORed into the packed constraints as raw bits.
        return MultiParagraphLayout(intrinsics, ConstraintUtils.createConstraints(width, Int.MAX_VALUE, 5) or minWidth, maxLines, 0)
    }

    @Test
    fun threeParagraphsCutInTheSecond() {
        val m = layout(2)
        val s1 = m.lines[1] as ParagraphSlice
        // With maxLines 2 only two slices exist: "ab " and the first line of the middle paragraph,
        // so didExceedMaxLines is set.
        assertEquals(listOf(2, 2, true), listOf(m.lines.size, m.lineCount, m.didExceedMaxLines))
        assertEquals(s1.bottom, m.height, 0f)
        // Only the first paragraph's range yields a rect; the third paragraph is cut off and gives
        // null.
        assertTrue(m.placeholderRects[0] is Rect && m.placeholderRects[1] == null)
        assertEquals(listOf(0, 1, 1), listOf(-1, 4, 8).map { m.getLineForOffset(it) })
        // Passing true drops trailing whitespace: "ab " ends at 3 but visibly at 2, "cd ef " at 9
        // and 8.
        assertEquals(listOf(3, 2, 9, 8), listOf(m.getLineEnd(0, false), m.getLineEnd(0, true), m.getLineEnd(1, false), m.getLineEnd(1, true)))
        assertEquals(listOf(0, 1), listOf(-5f, s1.top + 1).map { m.getLineForVerticalPosition(it) })
        assertEquals(3, m.getOffsetForPosition(PackedPairs.of(0f, s1.top + 1)))
        assertEquals(0f, m.getLineLeft(1), 0f)
        assertTrue(m.getLineRight(1) > m.getLineRight(0) && m.getLineRight(1) <= width)
        // Words crossing both paragraphs: "ab" and "cd ef", from 0 to 8.
        assertEquals(TextRange.pack(0, 8), m.getRangeForRect(Rect(0f, 1f, 1000f, s1.top + 10), 1, overlap))
        assertEquals(RangeUtils.NONE, m.getRangeForRect(Rect(2000f, 1f, 3000f, s1.top + 10), 0, overlap))
        val path = FloatArray(16)
        m.getPathForRange(TextRange.pack(1, 5), path)
        assertTrue(path[0] > 0f && path[3] <= s1.top && path[8] == 0f && path[9] >= s1.top && path[15] <= s1.bottom)
        assertEquals(1, layout(1).lineCount)
        val all = layout(9)
        assertEquals(listOf(4, false, 3, 3), listOf(all.lineCount, all.didExceedMaxLines, all.getLineForOffset(14), all.getLineForVerticalPosition(1e6f)))
    }

    @Test
    fun paintStacksTheParagraphsAndAnchorsTheShader() {
        val m = layout(9)
        val slices = m.lines.map { it as ParagraphSlice }
        // Renders into a bitmap of the layout's size and keeps, per slice, the fully opaque pixels
        // in that slice's rows.
        fun drawn(brush: Brush): List<List<Int>> {
            val bitmap = Bitmap.createBitmap(width, Math.ceil(m.height.toDouble()).toInt(), Bitmap.Config.ARGB_8888)
            MultiParagraphLayout.paint(m, Canvas(android.graphics.Canvas(bitmap)), brush, 1f, null, LayoutDirection.Ltr, null)
            return slices.map { s -> (s.top.toInt() until s.bottom.toInt()).flatMap { y -> (0 until width).map { bitmap.getPixel(it, y) } }.filter { it ushr 24 == 255 } }
        }
        assertTrue(drawn(SolidColor(Colors.DEFAULT)).all { it.isNotEmpty() })
        // A shader of the size asked for, in three bands from the top of the whole text: red, green, blue, one per paragraph.
        val bands = object : ShaderBrush() {
            override fun createShader(size: Long): Shader {
                // The low 32 bits of the packed size hold the height as float bits.
                val h = Float.fromBits(size.toInt())
                // Band edges are divided by the height, so stops 0 to 1 span the whole text.
                val stops = floatArrayOf(0f, slices[1].top, slices[1].top, slices[2].top, slices[2].top, h).map { it / h }
                return LinearGradient(0f, 0f, 0f, h, intArrayOf(Color.RED, Color.RED, Color.GREEN, Color.GREEN, Color.BLUE, Color.BLUE), stops.toFloatArray(), Shader.TileMode.CLAMP)
            }
        }
        // Each paragraph's opaque pixels hold only its own band's colour and none from a
        // neighbouring band.
        assertEquals(listOf(listOf(Color.RED), listOf(Color.GREEN), listOf(Color.BLUE)), drawn(bands).map { it.distinct() })
    }

    @Test
    fun boundsAreChecked() {
        val m = layout(2)
        // A collapsed range at the text end gives an empty path; past the end is refused.
        val untouched = FloatArray(4) { -1f }
        // The text is 14 long, so 14 is its end and 15 lies past it.
        layout(9).getPathForRange(TextRange.pack(14, 14), untouched)
        assertTrue(untouched.all { it == -1f })
        assertEquals("offset(15) is out of bounds [0, 14]", assertThrows(IllegalArgumentException::class.java) { m.getPathForRange(TextRange.pack(15, 15), FloatArray(0)) }.message)
        assertEquals("offset(15) is out of bounds [0, 14]", assertThrows(IllegalArgumentException::class.java) { m.getPathForRange(TextRange.pack(0, 15), FloatArray(60)) }.message)
        assertEquals("lineIndex(2) is out of bounds [0, 2)", assertThrows(IllegalArgumentException::class.java) { m.getLineEnd(2, false) }.message)
        // These extra bits in the constraints make construction fail.
        assertThrows(IllegalArgumentException::class.java) { layout(2, 5L shl 48) }
    }
}
