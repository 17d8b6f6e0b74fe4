// Stand-in for Compose's layout measure block; the block is itself the layout modifier element.
package unnamed;

public interface MeasureFunction extends UiModifier {
}
