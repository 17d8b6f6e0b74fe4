// Stand-in for OkHttp's isSensitiveHeader.
package unnamed;

public final class Redaction {
    /** Names whose values carry credentials. */
    public static boolean isSensitive(String name) {
        for (String s : new String[] {"Authorization", "Cookie", "Proxy-Authorization", "Set-Cookie"}) {
            if (s.equalsIgnoreCase(name)) return true;
        }
        return false;
    }
}
