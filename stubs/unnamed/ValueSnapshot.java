// Stand-in for Compose's Transition.Segment (its target state).
package unnamed;

public interface ValueSnapshot {
    Object get();
}
