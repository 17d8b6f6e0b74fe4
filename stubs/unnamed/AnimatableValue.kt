// Stand-in for Compose's Animatable of a Float: its target state and its current value, animated frame by frame.
package unnamed

import java.util.concurrent.CancellationException

class AnimatableValue(initial: Float) {
    val targetValue: MutableValue = MutableStateHolder(initial)
    private val value = MutableStateHolder(initial)

    fun currentValue(): Any? = value.getValue()

    companion object {
        // A newer animateTo takes over: at its next frame the older one ends with a CancellationException.
        fun animateTo(animatable: AnimatableValue, target: Any?, spec: AnimSpec?, cont: Continuation): Any? = Coroutines.run(cont) {
            animatable.targetValue.setValue(target)
            Coroutines.await { ValueAnimations.animate(animatable.value.getFloatValue(), target as Float, spec, Function2 { v, _ ->
                if (animatable.targetValue.getValue() != target) throw CancellationException("Animation interrupted by a newer target")
                animatable.value.setValue(v)
                Unit
            }, it, 0) }
            Unit
        }
    }
}
