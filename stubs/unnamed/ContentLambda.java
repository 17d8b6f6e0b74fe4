// Stand-in for the Compose compiler's composable-lambda classes; kind 7 (arity 3) draws the segmented button's check icon.
package unnamed;

import kotlin.Unit;

public class ContentLambda {
    public final int kind;

    public ContentLambda(int arity, int kind) {
        this.kind = kind;
    }

    // (composer, changed); subclasses of arity 2 override it.
    public Object invoke(Object p1, Object p2) {
        throw new UnsupportedOperationException("ContentLambda kind " + kind);
    }

    // (scope, composer, changed)
    public Object invoke(Object p1, Object p2, Object p3) {
        if (kind != 7) {
            throw new UnsupportedOperationException("ContentLambda kind " + kind);
        }
        ArrangementPolicy.KIND_0.CheckIcon(0, (Composer) p2);
        return Unit.INSTANCE;
    }
}
