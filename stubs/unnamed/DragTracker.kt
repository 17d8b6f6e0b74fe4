// Stand-in for a drag gesture's tracked pointer: its id and last position.
package unnamed

/** The pointer a drag follows (-1 = none) and its last position (packed). */
class DragTracker {
    @JvmField var pointerId = -1L
    @JvmField var position = 0L
}
