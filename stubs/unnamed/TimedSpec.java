// Stand-in for Compose's TweenSpec.
package unnamed;

public final class TimedSpec implements AnimSpec {
    public static final float[] FAST_OUT_SLOW_IN = {0.4f, 0f, 0.2f, 1f};
    public final int durationMillis;
    public final int delayMillis;
    /**
     * This can be any object rather than Compose's Easing, and ValueAnimations eases only float
     * arrays.
     */
    public final Object easing;

    public TimedSpec(int durationMillis, int delayMillis, Object easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }
}
