// Stand-in for Compose's SuspendAnimationKt.animate(initial, target, spec, block): one value per frame of the frame clock.
package unnamed

object ValueAnimations {
    fun animate(initial: Float, target: Float, spec: AnimSpec?, block: Function2, cont: Continuation, mask: Int): Any? = Coroutines.run(cont) {
        val tween = spec as TimedSpec?
        val length = (tween?.durationMillis ?: 0) * 1_000_000L
        val wait = (tween?.delayMillis ?: 0) * 1_000_000L
        val clock = FrameClocks.frameClockOf(cont.context)
        var start = Long.MIN_VALUE
        var f = 0f
        while (f < 1f) Coroutines.await {
            clock.awaitFrame({ t: Long ->
                if (start == Long.MIN_VALUE) start = t
                val played = t - start - wait
                f = if (played >= length) 1f else if (played <= 0) 0f else played.toFloat() / length
                val v = if (f >= 1f) target else initial + (target - initial) * ease(tween?.easing, f)
                // Passes the tween's average speed per second (0 to 100 over 300 ms gives about
                // 333), not Compose's momentary velocity.
                block.invoke(v, if (length > 0) (target - initial) * 1e9f / length else 0f)
            }, it)
        }
        Unit
    }

    // A cubic-bezier easing (x1, y1, x2, y2) applied to the linear fraction f.
    private fun ease(easing: Any?, f: Float): Float {
        val p = easing as? FloatArray ?: return f
        var lo = 0f
        var hi = 1f
        repeat(24) { val t = (lo + hi) / 2; if (bezier(p[0], p[2], t) < f) lo = t else hi = t }
        return bezier(p[1], p[3], (lo + hi) / 2)
    }

    private fun bezier(a: Float, b: Float, t: Float) = 3 * a * (1 - t) * (1 - t) * t + 3 * b * (1 - t) * t * t + t * t * t
}
