// Stand-in for Compose's ImageVector.Builder; sizes and tint are not kept (the icon stand-in draws nothing).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VectorIconBuilder {
    private final String name;
    private final List<List<Object>> paths = new ArrayList<>();

    public VectorIconBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int defaultsMask) {
        this.name = name;
    }

    public static void addPath(VectorIconBuilder builder, List nodes, SolidBrush fill) {
        builder.paths.add(List.of(List.copyOf(nodes), fill, PathDefaults.DEFAULT_FILL));
    }

    public VectorIcon build() {
        return new VectorIcon(name, paths);
    }
}
