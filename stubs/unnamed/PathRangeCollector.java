// Stand-in for MultiParagraph's per-paragraph lambda that collects the character boxes of a range.
package unnamed;

import kotlin.Unit;

/**
 * For each slice, writes the boxes of its characters in the range into out at the running index,
 * moved down by the slice's top, so out holds them in whole-text coordinates.
 */
public final class PathRangeCollector implements Function1 {
    public final long range;
    public final float[] out;
    public final IntRef at;

    public PathRangeCollector(long range, float[] out, IntRef at, FloatRef y) {
        this.range = range;
        this.out = out;
        this.at = at;
    }

    @Override
    public Object invoke(Object o) {
        ParagraphSlice s = (ParagraphSlice) o;
        int lo = Math.min(RangeUtils.startOf(range), RangeUtils.endOf(range));
        int hi = Math.max(RangeUtils.startOf(range), RangeUtils.endOf(range));
        int start = Math.max(s.startIndex, lo) - s.startIndex, end = Math.min(s.endIndex, hi) - s.startIndex;
        s.layout.fillBoundingBoxes(TextRange.pack(start, end), out, at.value);
        for (int i = at.value + 1; i < at.value + 4 * (end - start); i += 2) out[i] += s.top;
        at.value += 4 * (end - start);
        return Unit.INSTANCE;
    }
}
