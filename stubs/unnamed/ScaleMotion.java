// Stand-in for Compose's Scale transition part (the stand-in animation shows the end state, so nothing reads it).
package unnamed;

public final class ScaleMotion {
    public ScaleMotion(float initialScale, long transformOrigin, TimedSpec spec) {
    }
}
