/*
 * Re-runs IndicatorContent.render with the captured modifier, colour, width, spacing and size. It
 * discards the incoming flags and the constructor's changed argument and passes
 * CommonUtils.updateChangedFlags(7) in their place.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class IndicatorLambda extends Lambda<Object> implements SuspendFunction2 {
    public final UiModifier rowModifier;
    public final long color;
    public final float width;
    public final long spacing;
    public final int size;

    public IndicatorLambda(UiModifier modifier, long color, float width, long spacing, int size, int changed) {
        super(2);
        this.rowModifier = modifier;
        this.color = color;
        this.width = width;
        this.spacing = spacing;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int s = CommonUtils.updateChangedFlags( 7);
        IndicatorContent.render(rowModifier, color, width, spacing, size, composer, s);
        return Unit.INSTANCE;
    }
}
