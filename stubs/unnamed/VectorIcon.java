// Stand-in for Compose's ImageVector.
package unnamed;

import java.util.List;

public final class VectorIcon {
    public final String name;
    public final float defaultWidth, defaultHeight, viewportWidth, viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    public final List<List<Object>> paths;

    VectorIcon(VectorIconBuilder b) {
        name = b.name;
        defaultWidth = b.defaultWidth;
        defaultHeight = b.defaultHeight;
        viewportWidth = b.viewportWidth;
        viewportHeight = b.viewportHeight;
        tintColor = b.tintColor;
        tintBlendMode = b.tintBlendMode;
        autoMirror = b.autoMirror;
        paths = List.copyOf(b.paths);
    }
}
