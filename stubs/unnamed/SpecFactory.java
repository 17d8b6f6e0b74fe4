// Stand-in for a spec factory interface.
package unnamed;

public interface SpecFactory {
    Object createSpec(SpecContext context);
}
