/*
 * Checks Headers and the parse function that reads a CacheControl from them. Headers is built from
 * a flat name, value, name, value array, and the tests cover lookup, listing, printing and
 * equality. The parse cases cover every directive branch.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class HeadersTest {
    private fun h(vararg p: String) = Headers(p)
    /**
     * Every flag here is false, every seconds field is -1 and there is no header value; each
     * expectation copies it and names only the fields it changes.
     */
    private val n = CacheControl(false, false, -1, -1, false, false, false, -1, -1, false, false, false, null)

    @Test fun b1Headers() {
        val p = arrayOf("Content-Type", "text/html", "Set-Cookie", "a=1", "content-type", "text/plain")
        val h = h(*p)
        // Lookups ignore case and return the last match, so CONTENT-TYPE finds text/plain; size
        // counts pairs, so six array entries give 3.
        assertEquals(listOf(3, "text/plain", null, "Set-Cookie", "a=1"), listOf(h.size(), h.getValue("CONTENT-TYPE"), h.getValue("X"), h.getName(1), h.getValueAt(1)))
        assertEquals(p.toList().chunked(2) { ValuePair(it[0], it[1]) }, h.toList())
        assertEquals(p.toList(), h.toMultimap().items)
        // The Set-Cookie value is not printed; the other values print as given, names keeping
        // their case.
        assertEquals("Content-Type: text/html\nSet-Cookie: ██\ncontent-type: text/plain\n", h.toString())
        assertTrue(h == h(*p) && h.hashCode() == h(*p).hashCode() && h != Headers(p.copyOf(4)))
        // The unpaired trailing odd prints nothing.
        assertEquals("authorization: ██\n", h("authorization", "t", "odd").toString())
    }

    @Test fun b2ParseCacheControl() {
        assertEquals(n.copy(maxAgeSeconds = 60, isPrivate = true, headerValue = "max-age=60, private"),
            parse(h("Cache-Control", "max-age=60, private", "Date", "x")))
    }

    @Test fun parseBranches() {
        val q = "public, s-maxage=\"120\", max-stale"
        assertEquals(n.copy(isPublic = true, sMaxAgeSeconds = 120, maxStaleSeconds = Int.MAX_VALUE, headerValue = q),
            parse(h("cache-control", q)))
        // Traced: NO-CACHE matches despite its case, a semicolon separates like a comma, -3
        // becomes 0, an 11-digit max-stale is capped at Int.MAX_VALUE, and s-maxage=x leaves -1.
        val all = "NO-CACHE;only-if-cached,no-transform,immutable,min-fresh=5,max-age=-3,max-stale=99999999999,s-maxage=x"
        assertEquals(n.copy(noCache = true, onlyIfCached = true, noTransform = true, immutable = true,
            minFreshSeconds = 5, maxAgeSeconds = 0, maxStaleSeconds = Int.MAX_VALUE, headerValue = all),
            parse(h("Cache-Control", all)))
        assertEquals(n.copy(noCache = true, maxAgeSeconds = 9), parse(h("Cache-Control", "max-age=9", "Pragma", "no-cache")))
        // Two Cache-Control headers are merged but leave headerValue null; spaces around = and the
        // comma are skipped.
        assertEquals(n.copy(noStore = true, maxAgeSeconds = 60, mustRevalidate = true),
            parse(h("Cache-Control", "no-store", "Cache-Control", "max-age = 60 , must-revalidate")))
        // A quoted value with no closing quote runs to the end of the header.
        assertEquals(n.copy(isPrivate = true, maxAgeSeconds = 60, headerValue = "private, max-age=\"60"),
            parse(h("Cache-Control", "private, max-age=\"60")))
    }
}
