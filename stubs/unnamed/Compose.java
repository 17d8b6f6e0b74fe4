// Stand-in for Compose's text painting and composable-lambda runtime helpers.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Compose {
    public static void paintLayout(MultiParagraphLayout l, Canvas c, Brush b, float alpha, Density d, LayoutDirection dir, DrawScope s) {
        for (Object o : l.lines) {
            LayoutSegment segment = ((ParagraphSlice) o).layout;
            segment.paint(c, b, alpha, d, dir, s);
            c.translate(0f, segment.height());
        }
    }

    /**
     * Gives block back as it is; Compose wraps it in a remembered lambda that can recompose on its
     * own.
     */
    public static Function2 composableLambda(int key, Function2 block, Composer composer) {
        return block;
    }

    /** Emits one node recording what a widget shows; its data follows every recomposition. */
    public static void emit(Composer c, Object... data) {
        c.startReusableNode();
        if (c.getInserting()) c.createNode(ArrayList::new);
        else c.useNode();
        c.apply(Arrays.asList(data), (node, v) -> {
            ((List) node).clear();
            return ((List) node).addAll((List) v);
        });
        c.end(true);
    }
}
