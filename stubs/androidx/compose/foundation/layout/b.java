// Stand-in for Compose's size modifiers (SizeKt).
package androidx.compose.foundation.layout;

import unnamed.SizeElement;
import unnamed.UiModifier;

public final class b {
    public static final FillElement a = new FillElement(1, 1f);

    public static UiModifier g(UiModifier modifier, float sizeDp) {
        return modifier.then(new SizeElement(sizeDp, sizeDp));
    }
}
