/*
 * Default Node visits: accept calls visit with data and this, and acceptBoolean unboxes the
 * Boolean that visit returns.
 */
package unnamed;

public interface Visitable extends Node {
    @Override // unnamed.Node
    default Object accept(Object data, Function2 visit) {
        return visit.invoke(data, this);
    }

    @Override // unnamed.Node
    default boolean acceptBoolean(Function1 visit) {
        return ((Boolean) visit.invoke(this)).booleanValue();
    }
}
