// Stand-in for Compose's ExitTransition.
package unnamed;

public final class ExitMotion {
    public static final ExitMotion DEFAULT = new ExitMotion(new MotionData(null, null, null, null, 0));
    public final MotionData data;

    public ExitMotion(MotionData data) {
        this.data = data;
    }
}
