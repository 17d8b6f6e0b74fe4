// Stand-in for AnimatedContent's child layout block (measures and places the one child).
package unnamed;

public final class MeasureLambda implements MeasureFunction {
    public MeasureLambda(int kind, Object captured) {
    }
}
