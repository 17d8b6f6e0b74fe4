// Stand-in for the delegate type DelegatingHolder wraps (no members used).
package unnamed;

public interface HolderDelegate {
}
