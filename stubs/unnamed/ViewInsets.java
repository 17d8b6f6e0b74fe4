// Stand-in for androidx.core's WindowInsetsCompat (inset and insetInsets).
package unnamed;

/**
 * Window insets in px; content is the insets the content may consume, here the whole.
 */
public final class ViewInsets {
    public final Insets insets;
    public final ViewInsets content = this;

    public ViewInsets(Insets insets) {
        this.insets = insets;
    }

    public ViewInsets inset(int left, int top, int right, int bottom) {
        return new ViewInsets(create(insets, left, top, right, bottom));
    }

    /** Each side reduced by the given amount and clamped at 0. */
    public static Insets create(Insets in, int left, int top, int right, int bottom) {
        return Insets.create(Math.max(0, in.left - left), Math.max(0, in.top - top), Math.max(0, in.right - right), Math.max(0, in.bottom - bottom));
    }
}
