// Stand-in for Compose's AnimatedContent child parent data (is this child the target).
package unnamed;

public final class TargetFlagModifier implements UiModifier {
    public final MutableValue flag;

    public TargetFlagModifier(boolean isTarget) {
        flag = new MutableStateHolder(isTarget);
    }
}
