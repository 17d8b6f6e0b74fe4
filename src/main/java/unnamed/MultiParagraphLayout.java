/*
 * Stacks a list of paragraphs top to bottom under one set of constraints and answers text queries
 * against that stack. The constructor lays out each paragraph with the remaining line budget and
 * height. It records each one as a ParagraphSlice holding its text range, line range, top and
 * bottom, and stops early at the line limit. Queries find the slice for a global line, offset or y
 * position by binary search and convert to paragraph-local values. They then ask that paragraph's
 * TextLayout and add the slice's start line or start index back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class MultiParagraphLayout {
    /**
     * One entry per placeholder in paragraphIntrinsics.placeholders, in layout coordinates. An
     * entry is null when its placeholder has no rect or its paragraph was not laid out.
     */
    public final ArrayList placeholderRects;
    public final int maxLines;
    public final float height;
    public final float width;
    public final int lineCount;
    /**
     * True when a paragraph reported hardBreak, or when the line limit was reached before the last
     * paragraph.
     */
    public final boolean didExceedMaxLines;
    public final ParagraphIntrinsics paragraphIntrinsics;
    public final ArrayList lines;

    public MultiParagraphLayout(ParagraphIntrinsics intrinsics, long constraints, int maxLines, int overflow) {
        paragraphIntrinsics = intrinsics;
        this.maxLines = maxLines;
        int minWidth = Constraints.minWidth(constraints);
        // Only zero minimums are accepted; any other value fails through Preconditions.fail.
        if (minWidth != 0 || Constraints.minHeight(constraints) != 0) {
            Preconditions.fail("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }
        ArrayList previousLines = new ArrayList();
        ArrayList infos = (ArrayList) paragraphIntrinsics.infos;
        int infoCount = infos.size();
        float nextTop = 0.0f;
        boolean didExceedMaxLines = false;
        int accumulatedLineCount = 0;
        for (int index = 0; index < infoCount; index++) {
            ParagraphInfo info = (ParagraphInfo) infos.get(index);
            Paragraph paragraph = info.paragraph;
            // Every paragraph gets the full maximum width. With a bounded height, each one gets
            // only what is left below the paragraphs above it. Example: max height 100 and nextTop
            // 40.2 give 100 - ceil(40.2) = 59, and a negative remainder becomes 0.
            int maxWidth = Constraints.maxWidth(constraints);
            int maxHeight;
            if (Constraints.hasBoundedHeight(constraints)) {
                maxHeight = Constraints.maxHeight(constraints) - ((int) (float) Math.ceil(nextTop));
                if (maxHeight < 0) {
                    maxHeight = 0;
                }
            } else {
                maxHeight = Constraints.maxHeight(constraints);
            }
            // The line budget is what is left of maxLines: with maxLines 5 and 3 lines used so
            // far, this paragraph may use 2.
            LayoutSegment segment = new LayoutSegment(
                paragraph,
                this.maxLines - accumulatedLineCount,
                overflow,
                ConstraintUtils.createConstraints(maxWidth, maxHeight, 5)
            );
            float nextTopAccumulator = segment.height() + nextTop;
            int accumulatedLineCountAccumulator = accumulatedLineCount + segment.textLayout.lineCount;
            // The slice is added before the stop checks, so the paragraph that ends layout is
            // still kept.
            previousLines.add(new ParagraphSlice(segment, info.startIndex, info.endIndex, accumulatedLineCount, accumulatedLineCountAccumulator, nextTop, nextTopAccumulator));
            // A hardBreak ends layout after this paragraph and marks the result as exceeding max
            // lines.
            if (segment.textLayout.hardBreak) {
                didExceedMaxLines = true;
                nextTop = nextTopAccumulator;
                accumulatedLineCount = accumulatedLineCountAccumulator;
                break;
            }
            // Reaching the line limit before the last paragraph means the text was cut off.
            if (accumulatedLineCountAccumulator == this.maxLines && index != StringUtils.lastIndex((ArrayList) paragraphIntrinsics.infos)) {
                didExceedMaxLines = true;
                nextTop = nextTopAccumulator;
                accumulatedLineCount = accumulatedLineCountAccumulator;
                break;
            }
            nextTop = nextTopAccumulator;
            accumulatedLineCount = accumulatedLineCountAccumulator;
        }
        this.height = nextTop;
        lineCount = accumulatedLineCount;
        this.didExceedMaxLines = didExceedMaxLines;
        lines = previousLines;
        // width is the constraint's maximum width, not the width of the widest paragraph.
        width = Constraints.maxWidth(constraints);
        ArrayList rects = new ArrayList(lines.size());
        int sliceIndex = 0;
        int sliceCount = lines.size();
        // Each slice maps its own placeholder rects into layout coordinates. Nulls stay in place,
        // so the order follows the placeholders.
        while (sliceIndex < sliceCount) {
            ParagraphSlice slice = (ParagraphSlice) lines.get(sliceIndex);
            List segmentPlaceholders = slice.layout.placeholders;
            int placeholderCount = segmentPlaceholders.size();
            ArrayList result = new ArrayList(placeholderCount);
            for (int placeholderIndex = 0; placeholderIndex < placeholderCount; placeholderIndex++) {
                Rect rect = (Rect) segmentPlaceholders.get(placeholderIndex);
                result.add(rect != null ? slice.placeholderRect(rect) : null);
            }
            Lists.addAll(rects, result);
            sliceIndex++;
        }
        // Paragraphs skipped after an early stop leave placeholders without rects. Nulls are
        // appended so the list matches the full placeholder count; for example, 5 placeholders
        // with 3 rects collected get 2 nulls.
        if (rects.size() < ((List) paragraphIntrinsics.placeholders).size()) {
            int missingCount = ((List) paragraphIntrinsics.placeholders).size() - rects.size();
            ArrayList nullsToAdd = new ArrayList(missingCount);
            for (int nullIndex = 0; nullIndex < missingCount; nullIndex++) {
                nullsToAdd.add(null);
            }
            rects = CollectionUtils.plus(rects, nullsToAdd);
        }
        placeholderRects = rects;
    }

    /**
     * Draws between canvas.save and canvas.restore, so the per-paragraph translations do not leak
     * to the caller. When there are several slices and the brush is neither a SolidColor nor a
     * ShaderBrush, nothing is drawn.
     */
    public static void paint(MultiParagraphLayout layout, Canvas canvas, Brush brush, float alpha, Density density, LayoutDirection layoutDirection, DrawScope shadow) {
        canvas.save();
        ArrayList<ParagraphSlice> lines = layout.lines;
        if (lines.size() <= 1) {
            Compose.paintLayout(layout, canvas, brush, alpha, density, layoutDirection, shadow);
        } else if (brush instanceof SolidColor) {
            Compose.paintLayout(layout, canvas, brush, alpha, density, layoutDirection, shadow);
        } else if (brush instanceof ShaderBrush) {
            // The shader is built once for the whole block, sized as the widest paragraph by the
            // summed height. The size is packed as float bits, with width in the high 32 bits and
            // height in the low 32.
            int sliceCount = lines.size();
            float totalHeight = 0.0f;
            float maxWidth = 0.0f;
            for (int sliceIndex = 0; sliceIndex < sliceCount; sliceIndex++) {
                ParagraphSlice slice = lines.get(sliceIndex);
                totalHeight += slice.layout.height();
                maxWidth = Math.max(maxWidth, slice.layout.width());
            }
            Shader nativeShader = ((ShaderBrush) brush).createShader((((long) Float.floatToRawIntBits(maxWidth)) << 32) | (Float.floatToRawIntBits(totalHeight) & 0xffffffffL));
            Matrix matrix = new Matrix();
            nativeShader.getLocalMatrix(matrix);
            int index = 0;
            int size = lines.size();
            while (index < size) {
                LayoutSegment segment = lines.get(index).layout;
                segment.paint(canvas, new ShaderWrapper(nativeShader), alpha, density, layoutDirection, shadow);
                // The canvas moves down and the shader moves up by the same height, so the shader
                // stays fixed relative to the whole block. Example: after a 20-high first
                // paragraph, the canvas sits at y 20 and the shader is shifted by -20, so the
                // second paragraph continues where the first ended.
                canvas.translate(0.0f, segment.height());
                matrix.postTranslate(0.0f, -segment.height());
                nativeShader.setLocalMatrix(matrix);
                index++;
            }
        }
        canvas.restore();
    }

    /**
     * Both range ends must lie in [0, text length]. LineSearch.traverse then runs over the slices
     * with a PathRangeCollector that writes into path, sharing an int counter that starts at 0 and
     * a float holder.
     */
    public final void getPathForRange(long range, float[] path) {
        // Both offsets may equal the text length, so a collapsed range at the end (or any range on
        // empty text) gives an empty path.
        checkOffsetInclusive(RangeUtils.startOf(range));
        checkOffsetInclusive(RangeUtils.endOf(range));
        IntRef visitedCount = new IntRef();
        visitedCount.value = 0;
        FloatRef layout = new FloatRef();
        LineSearch.traverse(lines, range, new PathRangeCollector(range, path, visitedCount, layout));
    }

    public final float getLineLeft(int lineIndex) {
        checkLineIndex(lineIndex);
        ArrayList<ParagraphSlice> lines = this.lines;
        ParagraphSlice slice = lines.get(LineSearch.binarySearchLine(lineIndex, lines));
        // The line index is converted to a line inside the paragraph; the result is that line's
        // left x, which needs no vertical offset.
        return slice.layout.textLayout.lineLeft(lineIndex - slice.startLine);
    }

    /**
     * With visibleEnd false, the paragraph's own line end is used. With visibleEnd true, a line
     * ellipsized at the end stops where the ellipsis starts; lineStart is added because
     * getEllipsisStart counts from the line start. Any other line goes through the helper's
     * visibleLineEnd.
     */
    public final int getLineEnd(int lineIndex, boolean visibleEnd) {
        checkLineIndex(lineIndex);
        ArrayList<ParagraphSlice> lines = this.lines;
        ParagraphSlice slice = lines.get(LineSearch.binarySearchLine(lineIndex, lines));
        int localLine = lineIndex - slice.startLine;
        TextLayout textLayout = slice.layout.textLayout;
        int lineEnd;
        if (visibleEnd) {
            Layout layout = textLayout.layout;
            if (layout.getEllipsisCount(localLine) > 0 && textLayout.ellipsize == TextUtils.TruncateAt.END) {
                int lineStart = layout.getLineStart(localLine);
                lineEnd = layout.getEllipsisStart(localLine) + lineStart;
            } else {
                ParagraphIntrinsics helper = textLayout.layoutHelper();
                Layout helperLayout = (Layout) helper.annotatedText;
                lineEnd = helper.visibleLineEnd(helperLayout.getLineEnd(localLine), helperLayout.getLineStart(localLine));
            }
        } else {
            lineEnd = textLayout.getLineEnd(localLine);
        }
        // Adding the slice's startIndex turns the local offset into a global one: local end 12 in
        // a paragraph starting at 50 gives 62.
        return lineEnd + slice.startIndex;
    }

    /**
     * Out-of-range offsets are not rejected. Negative offsets use the first paragraph, offsets at
     * or past the text length use the last, and the rest are found by binary search.
     */
    public final int getLineForOffset(int offset) {
        ArrayList<ParagraphSlice> lines = this.lines;
        int size = 0;
        boolean pastEnd = offset >= ((AnnotatedText) paragraphIntrinsics.annotatedText).text.length();
        boolean beforeStart = offset < 0;
        if (pastEnd) {
            size = lines.size() - 1;
        } else if (!beforeStart) {
            size = LineSearch.binarySearchOffset(offset, lines);
        }
        ParagraphSlice slice = lines.get(size);
        return slice.layout.textLayout.layout.getLineForOffset(slice.localOffset(offset)) + slice.startLine;
    }

    /**
     * An empty paragraph has no lines to search, so its start line is returned. Otherwise y is
     * made local to the paragraph, truncated to int and reduced by the layout's top padding before
     * the lookup.
     */
    public final int getLineForVerticalPosition(float vertical) {
        ArrayList lines = this.lines;
        ParagraphSlice slice = (ParagraphSlice) lines.get(LineSearch.binarySearchVertical(lines, vertical));
        if (slice.endIndex - slice.startIndex == 0) {
            return slice.startLine;
        }
        TextLayout textLayout = slice.layout.textLayout;
        return textLayout.layout.getLineForVertical((int) (vertical - slice.top) - textLayout.topPadding) + slice.startLine;
    }

    public final float getLineRight(int lineIndex) {
        checkLineIndex(lineIndex);
        ArrayList<ParagraphSlice> lines = this.lines;
        ParagraphSlice slice = lines.get(LineSearch.binarySearchLine(lineIndex, lines));
        return slice.layout.textLayout.lineRight(lineIndex - slice.startLine);
    }

    /**
     * position holds x as float bits in the high 32 bits and y in the low 32. Example: y 130 in a
     * paragraph whose top is 100 and whose top padding is 2 looks up local vertical 28. x is then
     * offset by the negated horizontalShift of that line, and startIndex is added to the result.
     */
    public final int getOffsetForPosition(long position) {
        int yBits = (int) (position & 0xffffffffL);
        float y = Float.intBitsToFloat(yBits);
        ArrayList<ParagraphSlice> lines = this.lines;
        ParagraphSlice slice = lines.get(LineSearch.binarySearchVertical(lines, y));
        int startIndex = slice.startIndex;
        // An empty paragraph answers with its start index without consulting its layout.
        if (slice.endIndex - startIndex == 0) {
            return startIndex;
        }
        float x = Float.intBitsToFloat((int) (position >> 32));
        float localY = Float.intBitsToFloat(yBits) - slice.top;
        // Position relative to the paragraph: x in the high bits, y in the low bits.
        long localPosition = ((long) Float.floatToRawIntBits(x)) << 32 | (Float.floatToRawIntBits(localY) & 0xffffffffL);
        TextLayout textLayout = slice.layout.textLayout;
        int localVertical = (int) Float.intBitsToFloat((int) (0xffffffffL & localPosition));
        int lineForVertical = textLayout.layout.getLineForVertical(localVertical - textLayout.topPadding);
        float localX = Float.intBitsToFloat((int) (localPosition >> 32));
        return textLayout.layout.getOffsetForHorizontal(lineForVertical, textLayout.horizontalShift(lineForVertical) * -1.0F + localX) + startIndex;
    }

    public final long getRangeForRect(Rect rect, int granularity, Validator validator) {
        ArrayList<ParagraphSlice> lines = this.lines;
        int firstIndex = LineSearch.binarySearchVertical(lines, rect.top);
        // A single paragraph answers the query when the first slice under rect.top reaches at
        // least rect.bottom, or when that slice is the last one.
        if (lines.get(firstIndex).bottom >= rect.bottom || firstIndex == lines.size() - 1) {
            ParagraphSlice slice = lines.get(firstIndex);
            return slice.toGlobal(slice.layout.findRange(slice.localPosition(rect), granularity, validator), true);
        }
        // The rect spans several paragraphs: find the first and the last non-empty ranges.
        int lastIndex = LineSearch.binarySearchVertical(lines, rect.bottom);
        long startRange = RangeUtils.NONE;
        long endRange;
        // The first loop walks down from the top slice until a slice gives a range other than
        // NONE; if none does, NONE is returned. The second loop walks up from the bottom slice,
        // never past the slices already tried; if it finds nothing, the start range alone is
        // returned.
        while (true) {
            endRange = RangeUtils.NONE;
            if (!RangeUtils.isEqual(startRange, endRange) || firstIndex > lastIndex) {
                break;
            }
            ParagraphSlice slice = lines.get(firstIndex);
            startRange = slice.toGlobal(slice.layout.findRange(slice.localPosition(rect), granularity, validator), true);
            ++firstIndex;
        }
        if (RangeUtils.isEqual(startRange, endRange)) {
            return endRange;
        }
        long none;
        while (true) {
            none = RangeUtils.NONE;
            if (!RangeUtils.isEqual(endRange, none) || firstIndex > lastIndex) {
                break;
            }
            ParagraphSlice slice = lines.get(lastIndex);
            endRange = slice.toGlobal(slice.layout.findRange(slice.localPosition(rect), granularity, validator), true);
            --lastIndex;
        }
        if (RangeUtils.isEqual(endRange, none)) {
            return startRange;
        }
        // The result runs from the start of the first range found to the end of the last: ranges
        // [10,15] and [40,48] give [10,48].
        return TextRange.pack((int) (startRange >> 32), (int) (endRange & 0xffffffffL));
    }

    /**
     * Accepts 0 <= offset < text length, so on empty text every offset fails.
     */
    public final void checkOffsetInBounds(int offset) {
        AnnotatedText ptr = (AnnotatedText) paragraphIntrinsics.annotatedText;
        boolean z = false;
        if (offset >= 0 && offset < ptr.text.length()) {
            z = true;
        }
        if (!z) {
            Preconditions.fail(Strings.buildMessage("offset(", offset, ") is out of bounds [0, ").append(ptr.text.length()).append(')').toString());
        }
    }

    /**
     * Like checkOffsetInBounds, but it also accepts an offset equal to the text length.
     */
    public final void checkOffsetInclusive(int offset) {
        AnnotatedText data = (AnnotatedText) paragraphIntrinsics.annotatedText;
        boolean ok = offset >= 0 && offset <= data.text.length();
        if (!ok) {
            Preconditions.fail(Strings.buildMessage("offset(", offset, ") is out of bounds [0, ").append(data.text.length()).append(']').toString());
        }
    }

    public final void checkLineIndex(int lineIndex) {
        int lineCount = this.lineCount;
        boolean inRange = lineIndex >= 0 && lineIndex < lineCount;
        if (!inRange) {
            Preconditions.fail("lineIndex(" + lineIndex + ") is out of bounds [0, " + lineCount + ")");
        }
    }
}
