// Stand-in for Compose's snapshot MutableState: one value whose reads and changes are reported to Snapshots.
package unnamed

class MutableStateHolder(private var current: Any?) : MutableValue, StateReader {
    override fun getValue(): Any? {
        Snapshots.recordRead(this)
        return synchronized(this) { current }
    }

    override fun setValue(value: Any?) {
        compareAndSet(null, value)
    }

    // A null expect sets unconditionally; otherwise only when the value equals expect.
    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        val changed = synchronized(this) {
            if (expect != null && current != expect) return false
            (current != update).also { current = update }
        }
        if (changed) Snapshots.recordWrite(this)
        return true
    }

    fun updateState(expect: Any?, update: Any?) = compareAndSet(expect, update)
}
