// Stand-in for the spec factory's context.
package unnamed;

public interface SpecContext {
}
