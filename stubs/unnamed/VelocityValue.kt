// Stand-in for Compose's Velocity as a packed Long.
package unnamed

class VelocityValue(@JvmField val packed: Long) {
    companion object {
        /** Subtracts per component. */
        fun minus(a: Long, b: Long) = Offsets.of(Offsets.x(a) - Offsets.x(b), Offsets.y(a) - Offsets.y(b))
    }
}
