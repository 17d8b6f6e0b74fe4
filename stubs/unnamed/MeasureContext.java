// Stand-in for Compose's Density as handed to arrangements.
package unnamed;

public interface MeasureContext {
}
