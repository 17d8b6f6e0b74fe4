// Stand-in for Compose's ImageVector: its name and paths (each: nodes, fill, fill type).
package unnamed;

import java.util.List;

public final class VectorIcon {
    public final String name;
    public final List<List<Object>> paths;

    VectorIcon(String name, List<List<Object>> paths) {
        this.name = name;
        this.paths = List.copyOf(paths);
    }
}
