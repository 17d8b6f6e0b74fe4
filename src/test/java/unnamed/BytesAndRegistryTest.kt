/*
 * Unit tests for several small helpers: hex and UTF-8 byte wrappers, a copy-on-write constructor
 * registry, fixed-length byte truncation, socket class lookup, a versioned table iterator, a
 * counter's equality, a visitor default and two job-bound collectors. Each test builds fresh
 * objects, so the tests share no state.
 */
package unnamed

import com.google.android.gms.org.conscrypt.*
import org.junit.Assert.*
import org.junit.Test

class BytesAndRegistryTest {
    @Test fun b3Bytes() {
        // 0x1f is 31 and 0xa0 is 160, which is -96 as a signed byte; an odd-length string is
        // rejected.
        assertArrayEquals(byteArrayOf(31, -96), ArrangementPolicy.fromHex("1fa0").data)
        assertEquals("Unexpected hex string: abc", assertThrows(IllegalArgumentException::class.java) { ArrangementPolicy.fromHex("abc") }.message)
        // In UTF-8, é takes two bytes (-61, -87), so two characters give three bytes, while
        // cachedText keeps the text.
        val s = ArrangementPolicy.fromString("h\u00e9")
        assertArrayEquals(byteArrayOf(104, -61, -87), s.data)
        assertEquals("h\u00e9", s.cachedText)
    }

    @Test fun b4Registry() {
        val r = PrimitiveRegistry()
        // This snapshot stays empty afterwards, so registering replaces the ImmutableRegistry
        // instead of mutating it.
        val before = r.registry.get() as ImmutableRegistry
        val c = PrimitiveConstructor(String::class.java)
        r.registerConstructor(c)
        // Re-registering the same instance is accepted; only a different object for the same key
        // throws.
        r.registerConstructor(c)
        val e = assertThrows(java.security.GeneralSecurityException::class.java) { r.registerConstructor(PrimitiveConstructor(String::class.java)) }
        assertTrue(e.message!!.endsWith("type: String with primitive type: Primitive"))
        assertEquals(mapOf(RegistryKey(String::class.java, Primitive::class.java) to c), (r.registry.get() as ImmutableRegistry).constructors)
        assertTrue(before.constructors.isEmpty())
    }

    @Test fun b5TruncatedBytes() {
        // Output is always 25 bytes: 3 input bytes get 22 zeros appended, and 30 are cut to the
        // first 25.
        val b = ByteArray(30) { it.toByte() }
        val s = b.copyOf(3)
        val t = TruncatedBytes(s)
        assertArrayEquals(s + ByteArray(22), t.data)
        assertArrayEquals(b.copyOf(25), TruncatedBytes(b).data)
        assertSame(s, t.getBytes())
    }

    @Test fun b6SocketAdapter() {
        val p = ArrangementPolicy(0)
        val plain = object : FakeSocket() {}
        assertTrue(p.isConscrypt(ConscryptSocket()) && !p.isConscrypt(plain))
        // The lookup walks up to the OpenSSLSocketImpl superclass, and without one it throws an
        // AssertionError naming the socket class.
        assertEquals(OpenSSLSocketImpl::class.java, (p.findOpenSslSocket(ConscryptSocket()) as ReflectiveSocketAdapter).socketClass)
        assertEquals("No OpenSSLSocketImpl superclass of socket of type ${plain.javaClass}", assertThrows(AssertionError::class.java) { p.findOpenSslSocket(plain) }.message)
    }

    @Test fun b7GroupIterator() {
        val t = GroupTable(intArrayOf(0, 0, 0, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0))
        val it = MapEntryIterator(t, 0, 3)
        val e = it.next() as GroupEntry
        assertEquals(listOf(0, 0, 2, false), listOf(e.group, e.version, (it.next() as GroupEntry).group, it.hasNext()))
        assertThrows(UnsupportedOperationException::class.java) { it.remove() }
        val stale = MapEntryIterator(t, 0, 3)
        // Bumping version after creation makes next fail, and a table flagged as writing refuses
        // to create an iterator.
        t.version++
        assertThrows(ConcurrentModificationException::class.java) { stale.next() }
        t.writing = true
        assertThrows(ConcurrentModificationException::class.java) { MapEntryIterator(t, 0, 3) }
    }

    @Test fun b8DeltaCounter() {
        val d = DeltaCounter().apply { count = 3 }
        assertEquals(listOf("DeltaCounter(count=3)", 3), listOf(d.toString(), d.hashCode()))
        assertTrue(d == DeltaCounter().apply { count = 3 } && d != DeltaCounter())
    }

    @Test fun b9Visitable() {
        val v = object : Visitable {}
        assertEquals(1, v.accept(0, Function2 { a, n -> if (n === v) a as Int + 1 else -1 }))
        assertTrue(v.acceptBoolean(Function1 { it === v }))
        assertThrows(ClassCastException::class.java) { v.acceptBoolean(Function1 { "yes" }) }
    }

    @Test fun b10ChannelCollector() {
        // Labels 0, 3 and 6 close the collector and cancel the job once, other labels deliver the
        // offered value once despite two runs, and label 8 rethrows the failure.
        for (l in 0..8) {
            val got = mutableListOf<Any?>()
            var cancels = 0
            val cc = ChannelCollector(JobHandle().apply { invokeOnCancel { cancels++ } }) { got += it }
            cc.offer(l)
            val closes = l % 3 == 0 && l < 7
            if (l == 8) assertThrows(Error::class.java) { ChannelCollectorLambda(cc, null, 0).invokeSuspend(ResultFailure(Error())) }
            else repeat(2) { ChannelCollectorLambda(cc, null, l).invoke(null, null) }
            assertEquals(listOf(closes, closes, if (closes || l == 8) listOf() else listOf(l)), listOf(cc.closed, cancels == 1, got))
        }
    }

    @Test fun b11JobBoundCollector() {
        // collectSafely clears state 1 to null and returns a handle, and once the state is 2 it
        // returns null.
        val job = JobHandle().apply { state = 1 }
        val col = Collector(null)
        val jb = JobBoundCollector(job, col)
        val h = jb.collectSafely(Unit, null)
        val s = job.state
        jb.emitValue(h)
        job.state = 2
        assertEquals(listOf(true, null, Unit, null, 2), listOf(h != null, s, col.outcome, jb.collectSafely(Unit, null), job.state))
    }

    @Test fun jobBoundFailure() {
        val job = JobHandle()
        val jb = JobBoundCollector(job, Collector(null))
        jb.collectSafely(Unit, null)
        job.state = 1
        assertTrue(jb.handleFailure(Error()) && job.state == null && !jb.handleFailure(Error()))
    }
}
