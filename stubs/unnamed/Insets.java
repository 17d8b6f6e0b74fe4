// Stand-in for androidx.core's graphics Insets.
package unnamed;

public final class Insets {
    public final int left, top, right, bottom;

    private Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets create(int left, int top, int right, int bottom) {
        return new Insets(left, top, right, bottom);
    }
}
