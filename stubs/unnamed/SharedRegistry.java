// Stand-in for a shared registry singleton (no state used).
package unnamed;

public final class SharedRegistry {
}
