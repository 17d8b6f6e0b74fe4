// Stand-in for the spec a SpecFactory creates.
package unnamed;

public final class SpecInstance {
}
