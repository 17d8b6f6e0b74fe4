// Stand-in for a shared spec singleton (no state used).
package unnamed;

public final class SharedSpec {
}
