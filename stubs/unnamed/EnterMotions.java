// Stand-in for Compose's fadeIn; the fade part is its tween (initial alpha 0).
package unnamed;

public final class EnterMotions {
    public static EnterMotion create(TimedSpec spec, int defaultsMask) {
        return new EnterMotion(new MotionData(spec, null, null, null, 0));
    }
}
