// Stand-in for Compose's PointerInputChange: one pointer's state in one event (position packed).
package unnamed

class PointerChangeData(val id: Long, val position: Long, val pressed: Boolean, val previousPressed: Boolean) {
    var consumed = false
}
