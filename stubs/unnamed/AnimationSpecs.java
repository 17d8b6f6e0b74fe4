// Stand-in for Compose's AnimationSpecKt.
package unnamed;

public final class AnimationSpecs {
    public static TimedSpec tween(int durationMillis, int delayMillis, Object easing, int defaultsMask) {
        // Mask bit 1 is never checked, so a defaulted duration keeps the value passed, unlike
        // Compose's 300 ms default.
        return new TimedSpec(durationMillis, (defaultsMask & 2) != 0 ? 0 : delayMillis, (defaultsMask & 4) != 0 ? TimedSpec.FAST_OUT_SLOW_IN : easing);
    }
}
