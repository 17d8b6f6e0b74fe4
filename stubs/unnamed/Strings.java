// Stand-in for kotlin string templates.
package unnamed;

public final class Strings {
    public static String appendInt(StringBuilder sb, int value, char suffix) { return sb.append(value).append(suffix).toString(); }

    public static StringBuilder buildMessage(String prefix, int value, String suffix) { return new StringBuilder(prefix).append(value).append(suffix); }
}
