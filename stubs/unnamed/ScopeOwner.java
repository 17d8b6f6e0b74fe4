// Stand-in for Compose's AnimatedContentScope.
package unnamed;

public interface ScopeOwner {
}
