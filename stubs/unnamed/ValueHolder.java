// Stand-in for the value-holder interface DelegatingHolder implements (no members used).
package unnamed;

public interface ValueHolder {
}
