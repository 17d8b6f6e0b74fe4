// Stand-in for the Compose runtime's composition-data source.
package unnamed;

public interface GroupSource {
}
