// Stand-in for Compose's Arrangement placeCenter and placeSpaceBetween helpers.
package unnamed;

/**
 * Main-axis positions as running float sums rounded to int. Reversed, the items are visited from
 * last to first, so the last item gets the first position.
 */
public final class ArrangeHelpers {
    public static void placeCentered(int totalSize, int[] sizes, int[] out, boolean reverse) {
        place(sizes, out, reverse, (totalSize - sum(sizes)) / 2f, 0f);
    }

    public static void placeSpaceBetween(int totalSize, int[] sizes, int[] out, boolean reverse) {
        if (sizes.length == 0) return;
        float gap = (totalSize - sum(sizes)) / (float) Math.max(sizes.length - 1, 1);
        place(sizes, out, reverse, reverse && sizes.length == 1 ? gap : 0f, gap);
    }

    private static int sum(int[] sizes) {
        int sum = 0;
        for (int size : sizes) sum += size;
        return sum;
    }

    private static void place(int[] sizes, int[] out, boolean reverse, float position, float gap) {
        for (int k = 0; k < sizes.length; k++) {
            int i = reverse ? sizes.length - 1 - k : k;
            out[i] = Math.round(position);
            position += sizes[i] + gap;
        }
    }
}
