// Stand-in for Compose's mutableLongStateOf: one observable Long.
package unnamed

class LongStateHolder(private var value: Long) {
    fun currentValue(): Long {
        Snapshots.recordRead(this)
        return value
    }

    fun update(value: Long) {
        if (value == this.value) return
        this.value = value
        Snapshots.recordWrite(this)
    }
}
