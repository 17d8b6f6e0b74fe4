// Stand-in for Compose's Scale transition part.
package unnamed;

public final class ScaleMotion {
    public final float initialScale;
    public final long transformOrigin;
    public final TimedSpec spec;

    public ScaleMotion(float initialScale, long transformOrigin, TimedSpec spec) {
        this.initialScale = initialScale;
        this.transformOrigin = transformOrigin;
        this.spec = spec;
    }
}
