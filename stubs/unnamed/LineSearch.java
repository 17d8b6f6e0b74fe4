// Stand-in for Compose's MultiParagraph paragraph searches (by line, offset, y and range).
package unnamed;

import java.util.List;

/**
 * Binary searches over the ParagraphSlices; each returns a valid index, the last one for values
 * past the end and the first one for values before the start.
 */
public final class LineSearch {
    private static int firstAbove(List lines, int field, float value) {
        int lo = 0, hi = lines.size() - 1;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            ParagraphSlice s = (ParagraphSlice) lines.get(mid);
            if ((field == 0 ? s.endLine : field == 1 ? s.endIndex : s.bottom) <= value) lo = mid + 1;
            else hi = mid;
        }
        return lo;
    }

    public static int binarySearchLine(int lineIndex, List lines) {
        return firstAbove(lines, 0, lineIndex);
    }

    public static int binarySearchOffset(int offset, List lines) {
        return firstAbove(lines, 1, offset);
    }

    public static int binarySearchVertical(List lines, float y) {
        return firstAbove(lines, 2, y);
    }

    /**
     * Calls action on each non-empty slice that the range [min, max) touches.
     */
    public static void traverse(List lines, long range, PathRangeCollector action) {
        int lo = Math.min(RangeUtils.startOf(range), RangeUtils.endOf(range));
        int hi = Math.max(RangeUtils.startOf(range), RangeUtils.endOf(range));
        for (int i = binarySearchOffset(lo, lines); i < lines.size(); i++) {
            ParagraphSlice s = (ParagraphSlice) lines.get(i);
            if (s.startIndex >= hi) break;
            if (s.startIndex != s.endIndex) action.invoke(s);
        }
    }
}
