// Stand-in for the Compose runtime's slot table anchor.
package unnamed;

public interface GroupAnchor {
}
