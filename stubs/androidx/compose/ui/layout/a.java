// Stand-in for Compose's Modifier.layout.
package androidx.compose.ui.layout;

import unnamed.MeasureFunction;
import unnamed.UiModifier;

public final class a {
    public static UiModifier b(UiModifier modifier, MeasureFunction measure) {
        // Chains the measure function itself, whereas Compose's Modifier.layout chains a
        // LayoutElement wrapping it.
        return modifier.then(measure);
    }
}
