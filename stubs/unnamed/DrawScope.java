// Stand-in for Compose's DrawStyle passed to text painting.
package unnamed;

public interface DrawScope {
}
