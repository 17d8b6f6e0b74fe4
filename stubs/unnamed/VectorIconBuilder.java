// Stand-in for Compose's ImageVector.Builder; colour "unspecified" is 16, blend mode SrcIn is 5.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VectorIconBuilder {
    final String name;
    final float defaultWidth, defaultHeight, viewportWidth, viewportHeight;
    final long tintColor;
    final int tintBlendMode;
    final boolean autoMirror;
    final List<List<Object>> paths = new ArrayList<>();

    public VectorIconBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int defaultsMask) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.tintColor = (defaultsMask & 32) != 0 ? 16L : tintColor;
        this.tintBlendMode = (defaultsMask & 64) != 0 ? 5 : tintBlendMode;
        this.autoMirror = (defaultsMask & 128) == 0 && autoMirror;
    }

    public static void addPath(VectorIconBuilder builder, List nodes, SolidBrush fill) {
        builder.paths.add(List.of(List.copyOf(nodes), fill, PathDefaults.DEFAULT_FILL));
    }

    public VectorIcon build() {
        return new VectorIcon(this);
    }
}
