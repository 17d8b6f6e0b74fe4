// Stand-in for kotlin Array.toList.
package unnamed;

public final class ArrayUtils {
    /**
     * Always a new ArrayList, unlike Kotlin's emptyList or singleton for sizes 0 and 1.
     */
    public static java.util.ArrayList toList(Object[] array) { return new java.util.ArrayList(java.util.Arrays.asList(array)); }
}
