package unnamed

class VelocityPair(kind: Int) {
    val horizontal = AxisTracker()
    val vertical = AxisTracker()
}
