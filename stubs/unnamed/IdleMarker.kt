// Stand-in for the fling state's unique "idle" status value.
package unnamed

class IdleMarker private constructor() {
    companion object {
        @JvmField val INSTANCE = IdleMarker()
    }
}
