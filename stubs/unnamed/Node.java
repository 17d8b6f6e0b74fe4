// Stand-in for the UI toolkit's element chain node (fold and any over its parts).
package unnamed;

public interface Node {
    Object accept(Object data, Function2 visit);

    boolean acceptBoolean(Function1 visit);
}
