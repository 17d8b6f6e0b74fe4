// Stand-in for the text selection's drag-handle position source.
package unnamed;

public interface DragHandler {
    long offsetFor(boolean isStart);
}
