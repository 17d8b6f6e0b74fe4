// Stand-in for Compose's ExitTransition (the stand-in animation shows the end state, so its parts are not kept).
package unnamed;

public final class ExitMotion {
    public static final ExitMotion DEFAULT = new ExitMotion();
}
