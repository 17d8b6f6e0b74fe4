// Stand-in for Compose's Density as passed to text painting.
package unnamed;

public interface Density {
}
