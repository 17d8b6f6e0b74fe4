// Stand-in for Compose's lazy-layout prefetch bookkeeping (obfuscated name b): scheduled prefetches and the pending request.
package androidx.compose.foundation.lazy.layout

class b {
    @JvmField var b: Any? = null
    @JvmField val scheduled = ArrayList<Any?>()

    fun c() = scheduled.clear()
}
