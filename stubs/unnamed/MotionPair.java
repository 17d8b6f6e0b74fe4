// Stand-in for Compose's ContentTransform.
package unnamed;

/**
 * Lacks ContentTransform's z-index and size transform.
 */
public final class MotionPair {
    public final EnterMotion enter;
    public final ExitMotion exit;

    public MotionPair(EnterMotion enter, ExitMotion exit) {
        this.enter = enter;
        this.exit = exit;
    }
}
