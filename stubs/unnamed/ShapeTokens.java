// Stand-in for Material 3's ShapeKeyTokens lookup (token = enum ordinal + 1; FULL clamps to half the side).
package unnamed;

public final class ShapeTokens {
    private static final float[] DP = {28, 28, 4, 4, Float.POSITIVE_INFINITY, 16, 16, 16, 12, 0, 8};

    public static OutlineShape resolve(int token, Composer composer) {
        DpCorner c = new DpCorner(DP[token - 1]), z = new DpCorner(0f);
        boolean top = token == 2 || token == 4 || token == 8, end = token == 7;
        return new CornerShape(end ? z : c, c, top ? z : c, top || end ? z : c);
    }
}
