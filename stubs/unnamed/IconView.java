// Stand-in for Material 3's Icon widget; mask bit 3 defaults the tint.
package unnamed;

public final class IconView {
    public static void render(VectorIcon icon, String contentDescription, UiModifier modifier, long tint, Composer composer, int changed, int defaultsMask) {
        Compose.emit(composer, "Icon", icon, contentDescription, modifier, (defaultsMask & 8) != 0 ? Colors.DEFAULT : tint);
    }
}
