// Stand-in for Compose's DpCornerSize (CornerSize(dp)).
package unnamed;

public final class DpCorner {
    public final float dp;

    public DpCorner(float dp) {
        this.dp = dp;
    }
}
