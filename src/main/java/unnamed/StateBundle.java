/*
 * Mutable holder for a line count, an overflow flag and a text style.
 */
package unnamed;

public final class StateBundle {
    public int lineCount;
    public boolean hasOverflow;
    public TextStyle style;
}
