// Stand-in for Compose's OffsetProvider.
package unnamed;

public interface OffsetProvider {
    long offset();
}
