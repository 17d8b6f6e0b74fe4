// Stand-in for Compose's fadeIn.
package unnamed;

public final class EnterMotions {
    public static EnterMotion create(TimedSpec spec, int defaultsMask) {
        return new EnterMotion(new MotionData(new Fade(0f, spec), null, null, null, 0));
    }

    public static final class Fade {
        public final float initialAlpha;
        public final TimedSpec spec;

        Fade(float initialAlpha, TimedSpec spec) {
            this.initialAlpha = initialAlpha;
            this.spec = spec;
        }
    }
}
