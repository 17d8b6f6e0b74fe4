// Stand-in for the Compose compiler's restart lambda of ArrangementPolicy.AnimatedContent.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Re-runs ArrangementPolicy.AnimatedContent with the captured arguments, forcing execution.
 */
public final class RestartLambda extends Lambda<Object> implements Function2 {
    public final ArrangementPolicy owner;
    public final boolean z;
    public final SuspendFunction2 content;
    public final int changed;

    public RestartLambda(ArrangementPolicy owner, boolean z, SuspendFunction2 content, int changed, int kind) {
        super(2);
        this.owner = owner;
        this.z = z;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        owner.AnimatedContent(z, content, (Composer) composer, CommonUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
