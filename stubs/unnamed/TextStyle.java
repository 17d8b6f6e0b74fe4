// Stand-in for Compose's TextStyle: a text style value (NaN sizes and 0 colour, weight and direction mean unspecified).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class TextStyle {
    public final long color;
    public final float fontSize;
    public final int fontWeight;
    public final float lineHeight;
    public final int textDirection;

    public TextStyle(long color, float fontSize, int fontWeight, float lineHeight, int textDirection) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.lineHeight = lineHeight;
        this.textDirection = textDirection;
    }

    /**
     * Equality covers only these five fields, while Compose's TextStyle also compares its other
     * span and paragraph attributes.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TextStyle && hashKey().equals(((TextStyle) o).hashKey());
    }

    @Override
    public int hashCode() {
        return hashKey().hashCode();
    }

    private List<Object> hashKey() {
        return Arrays.asList(color, fontSize, fontWeight, lineHeight, textDirection);
    }
}
