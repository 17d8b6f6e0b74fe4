// Stand-in for Compose's composable lambda type.
package unnamed;

public interface ComposableEntry extends SuspendFunction2 {
}
