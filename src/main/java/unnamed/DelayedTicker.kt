/*
 * Computes a packed velocity from an available amount as a resumable suspend step. When disabled,
 * it returns zero. When enabled and the ScrollLogic behind clock is already flinging, it returns
 * available minus zero. Otherwise it runs a fling animation and returns available minus the packed
 * leftover. FlingContinuation keeps savedAvailable and label between a suspension and its resume.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelayedTicker(
    val clock: Any?,
    var enabled: Boolean,
) {

    fun measureDelay(consumed: Long, available: Long, continuation: Continuation?): Any? {
        var velocity = available
        val frame: FlingContinuation
        // Reuse the caller's frame when it is being resumed.
        if (continuation is FlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            // Subtracting Int.MIN_VALUE clears the resume flag bit, so the checks below see the
            // plain step number; for example, a label of Int.MIN_VALUE + 1 becomes 1.
            frame.label -= Int.MIN_VALUE
        } else {
            frame = FlingContinuation(this, continuation)
        }

        var outcome = frame.result
        val label = frame.label
        var remaining: Long
        // A nonzero label means the fling suspended earlier. The saved available replaces the
        // parameter, and the animation's result is read from frame.result.
        if (label != 0) {
            if (label != 1 && label != 2) {
                Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            velocity = frame.savedAvailable
            Stdlib.throwOnFailure(outcome)
            val left = (outcome as VelocityValue).packed
            remaining = VelocityValue.minus(velocity, left)
        } else {
            Stdlib.throwOnFailure(outcome)
            remaining = 0L
            // When disabled, no animation runs and the packed result is zero.
            if (enabled) {
                val logic = clock as ScrollLogic
                val left: Long
                if (logic.isFlinging) {
                    left = 0L
                } else {
                    // available and label 1 must be stored before the call, so that a suspension
                    // can resume into the branch above.
                    frame.savedAvailable = velocity
                    frame.label = 1
                    outcome = logic.doFlingAnimation(velocity, frame)
                    val coroutine_suspended = COROUTINE_SUSPENDED
                    if (outcome === coroutine_suspended) {
                        return coroutine_suspended
                    }
                    left = (outcome as VelocityValue).packed
                }
                remaining = VelocityValue.minus(velocity, left)
            }
        }
        return VelocityValue(remaining)
    }

}
