// Stand-in for Compose's MouseWheelVelocityTracker: one tracker per axis.
package unnamed

class VelocityPair(kind: Int) {
    val horizontal = AxisTracker()
    val vertical = AxisTracker()
}
