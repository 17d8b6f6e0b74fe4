// Stand-in for Compose's RoundedCornerShape (copy and createOutline).
package unnamed;

/**
 * A shape with four corner sizes in dp, start and end following the layout direction.
 */
public final class CornerShape implements OutlineShape {
    public final DpCorner topStart, topEnd, bottomEnd, bottomStart;

    public CornerShape(DpCorner topStart, DpCorner topEnd, DpCorner bottomEnd, DpCorner bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    /**
     * Bit k of the mask set keeps corner k (topStart, topEnd, bottomEnd, bottomStart) of src.
     */
    public static CornerShape copy(CornerShape src, DpCorner topStart, DpCorner topEnd, DpCorner bottomEnd, DpCorner bottomStart, int defaultsMask) {
        return new CornerShape((defaultsMask & 1) != 0 ? src.topStart : topStart, (defaultsMask & 2) != 0 ? src.topEnd : topEnd,
                (defaultsMask & 4) != 0 ? src.bottomEnd : bottomEnd, (defaultsMask & 8) != 0 ? src.bottomStart : bottomStart);
    }

    @Override
    public ShapeOutline createOutline(long size, Direction direction, PixelDensity density) {
        float w = Float.intBitsToFloat((int) (size >> 32)), h = Float.intBitsToFloat((int) size), max = Math.min(w, h) / 2;
        float ts = px(topStart, density, max), te = px(topEnd, density, max), be = px(bottomEnd, density, max), bs = px(bottomStart, density, max);
        FloatRect rect = new FloatRect(0f, 0f, w, h);
        if (ts + te + be + bs == 0f) return new RectShapeOutline(rect);
        boolean ltr = direction == Direction.Ltr;
        return new Rounded(rect, ltr ? new float[] {ts, te, be, bs} : new float[] {te, ts, bs, be});
    }

    private static float px(DpCorner corner, PixelDensity density, float max) {
        return Math.min(density.toPx(corner.dp), max);
    }

    /** A rounded outline; radii run clockwise from the top-left corner, in px. */
    public static final class Rounded extends ShapeOutline {
        public final FloatRect rect;
        public final float[] radii;

        Rounded(FloatRect rect, float[] radii) {
            this.rect = rect;
            this.radii = radii;
        }
    }
}
