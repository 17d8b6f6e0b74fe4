// Stand-in for Compose's MotionDurationScale context element (its scale is observable state).
package unnamed

class MotionScale(scale: Float) : kotlin.coroutines.AbstractCoroutineContextElement(MotionScale) {
    companion object Key : kotlin.coroutines.CoroutineContext.Key<MotionScale> {
        fun of(context: kotlin.coroutines.CoroutineContext?) = context?.get(MotionScale)?.scale ?: 1f
    }

    var scale = scale
        get() {
            Snapshots.recordRead(this)
            return field
        }
        set(value) {
            field = value
            Snapshots.recordWrite(this)
        }
}
