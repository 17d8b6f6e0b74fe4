// Stand-in for the component-registrar marker interface.
package unnamed;

public interface ComponentSource {
}
