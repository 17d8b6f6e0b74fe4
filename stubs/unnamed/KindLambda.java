// Stand-in for compiled shared lambdas: a cancelled bring-into-view request's removal (12), a drag step (28), an exit's dispose check (2, uncalled) and CheckIcon's restart (15).
package unnamed;

import kotlin.Unit;

public final class KindLambda implements Function1, SuspendFunction2 {
    private final int kind;
    private final int flags;
    private final Object a;
    private final Object b;

    public KindLambda(int kind, Object a) {
        this(kind, a, null);
    }

    public KindLambda(int kind, Object a, Object b) {
        this.kind = kind;
        this.flags = 0;
        this.a = a;
        this.b = b;
    }

    public KindLambda(int flags, int kind, Object owner) {
        this.kind = kind;
        this.flags = flags;
        this.a = owner;
        this.b = null;
    }

    @Override
    public Object invoke(Object p1) {
        if (kind == 12) {
            ((BringQueue) a).requests.remove(b);
        } else {
            ((StepScope) a).scrollBy((Float) p1);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Kind 2 (an exit's dispose check) is never called: the AnimatedVisibility stand-in skips the animation.
        if (kind != 15) throw new UnsupportedOperationException("KindLambda " + kind);
        ((ArrangementPolicy) a).CheckIcon(flags | 1, (Composer) p1);
        return Unit.INSTANCE;
    }
}
