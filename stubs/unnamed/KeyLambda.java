// Stand-in for AnimatedContent's "is this state the key" predicate.
package unnamed;

public final class KeyLambda implements Function1 {
    public final Object captured;

    public KeyLambda(int kind, Object captured) {
        this.captured = captured;
    }

    @Override
    public Object invoke(Object arg) {
        return StringUtils.areEqual(arg, captured);
    }
}
