// Stand-in for Material 3's indeterminate progress indicator.
package unnamed;

public final class IndicatorContent {
    public static void render(UiModifier modifier, long color, float width, long spacing, int size, Composer composer, int changed) {
        Compose.emit(composer, "Indicator", modifier, color, width, spacing, size);
    }
}
