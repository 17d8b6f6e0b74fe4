// Stand-in for kotlin's String.equals(other, ignoreCase).
package unnamed;

public final class TextCompare {
    public static boolean matches(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) return a == b;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
