// Stand-in for Compose's ParagraphInfo in MultiParagraph: one laid-out paragraph and its text, line and y ranges.
package unnamed;

/**
 * One laid-out paragraph in the whole text: text range [startIndex, endIndex), lines [startLine,
 * endLine) and y range [top, bottom).
 */
public final class ParagraphSlice {
    public final LayoutSegment layout;
    public final int startIndex, endIndex, startLine, endLine;
    public final float top, bottom;

    public ParagraphSlice(LayoutSegment layout, int startIndex, int endIndex, int startLine, int endLine, float top, float bottom) {
        this.layout = layout;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLine = startLine;
        this.endLine = endLine;
        this.top = top;
        this.bottom = bottom;
    }

    public Rect placeholderRect(Rect local) {
        return local.translate(0f, top);
    }

    public Rect localPosition(Rect global) {
        return global.translate(0f, -top);
    }

    public int localOffset(int globalOffset) {
        return Math.min(Math.max(globalOffset, startIndex), endIndex) - startIndex;
    }

    public long toGlobal(long localRange, boolean keepNone) {
        if (keepNone && localRange == RangeUtils.NONE) return localRange;
        return TextRange.pack(RangeUtils.startOf(localRange) + startIndex, RangeUtils.endOf(localRange) + startIndex);
    }
}
