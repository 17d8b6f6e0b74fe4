// Stand-in for Compose's EnterTransition.
package unnamed;

public final class EnterMotion {
    public final MotionData data;

    public EnterMotion(MotionData data) {
        this.data = data;
    }

    public EnterMotion combine(EnterMotion other) {
        MotionData a = data, b = other.data;
        return new EnterMotion(new MotionData(a.fade != null ? a.fade : b.fade, a.slide != null ? a.slide : b.slide,
                a.scale != null ? a.scale : b.scale, a.changeSize != null ? a.changeSize : b.changeSize, 0));
    }
}
