/*
 * Returns the DragHandler's offset for the start or the end, chosen once by isStart at
 * construction.
 */
package unnamed;

public final class StartOrEndOffset implements OffsetProvider {
    public final DragHandler textLayout;
    public final boolean isStart;

    public StartOrEndOffset(DragHandler textLayout, boolean isStart) {
        this.textLayout = textLayout;
        this.isStart = isStart;
    }

    @Override
    public final long offset() {
        return textLayout.offsetFor(isStart);
    }
}
