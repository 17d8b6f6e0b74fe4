// Stand-in for the compiled composable lambda (kind 14) of the text field's container slot.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 14: the text field's container slot, composed as a node holding the back action and the
 * trailing content.
 */
public final class UpdateLambda extends Lambda<Object> implements Function2 {
    public final Object first;
    public final Object second;

    public UpdateLambda(int kind, Object first, Object second) {
        super(2);
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Compose.emit((Composer) composer, "Container", first, second);
        return Unit.INSTANCE;
    }
}
