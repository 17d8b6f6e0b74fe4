// Stand-in for Compose's TransitionData; the parts are kept as passed.
package unnamed;

public final class MotionData {
    public final Object fade, slide, changeSize;
    public final ScaleMotion scale;

    public MotionData(Object fade, Object slide, ScaleMotion scale, Object changeSize, int defaultsMask) {
        this.fade = fade;
        this.slide = slide;
        this.scale = scale;
        this.changeSize = changeSize;
    }
}
