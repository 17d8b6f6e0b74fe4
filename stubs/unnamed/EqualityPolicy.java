// Stand-in for Compose's SnapshotMutationPolicy.
package unnamed;

public interface EqualityPolicy {
    boolean areEqual(Object a, Object b);
}
