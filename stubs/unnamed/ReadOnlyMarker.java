// Stand-in for the Kotlin runtime's read-only collection marker (KMappedMarker).
package unnamed;

public interface ReadOnlyMarker {
}
