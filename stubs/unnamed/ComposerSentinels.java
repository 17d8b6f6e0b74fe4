// Stand-in for Compose Composer.Empty.
package unnamed;

public final class ComposerSentinels {
    public static final Sentinel EMPTY = new Sentinel();
}
