// Stand-in for Compose's mutableIntStateOf: one observable Int.
package unnamed

class IntStateRef(private var value: Int) {
    fun intValue(): Int {
        Snapshots.recordRead(this)
        return value
    }

    fun setIntValue(value: Int) {
        if (value == this.value) return
        this.value = value
        Snapshots.recordWrite(this)
    }
}
