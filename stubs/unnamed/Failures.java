// Stand-in for the Kotlin runtime's throwing helpers.
package unnamed;

public final class Failures {
    public static void illegalState(String message) { throw new IllegalStateException(message); }

    public static void throwIllegalState(String message) { throw new IllegalStateException(message); }

    public static void fail(String message) { throw new IllegalStateException(message); }

    public static void invalidArgument(String message) { throw new IllegalArgumentException(message); }

    public static void throwNothingValue() { throw new kotlin.KotlinNothingValueException(); }

    public static void throwNoWhenBranchMatched() { throw new kotlin.NoWhenBranchMatchedException(); }
}
