// Stand-in for the primitive interface whose class keys Tink's primitive registry.
package unnamed;

public interface Primitive {
}
