// Stand-in for Compose's CombinedModifier: the elements of a modifier chain in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModifierChain implements UiModifier {
    public final List<UiModifier> elements = new ArrayList<>();

    public ModifierChain(UiModifier first, UiModifier second) {
        add(first);
        add(second);
    }

    private void add(UiModifier m) {
        if (m instanceof ModifierChain) elements.addAll(((ModifierChain) m).elements);
        else elements.add(m);
    }
}
