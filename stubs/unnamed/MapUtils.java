// Stand-in for kotlin toMap.
package unnamed;

public final class MapUtils {
    public static java.util.Map toMap(Iterable pairs) {
        java.util.Map out = new java.util.LinkedHashMap();
        for (Object o : pairs) out.put(((ValuePair) o).first, ((ValuePair) o).second);
        return out;
    }
}
