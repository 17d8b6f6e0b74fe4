// Stand-in for kotlin require() failure.
package unnamed;

public final class Preconditions {
    public static void fail(String message) { throw new IllegalArgumentException(message); }
}
