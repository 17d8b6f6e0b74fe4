// Stand-in for Compose's Animatable of a Float: its target state and its current value, animated frame by frame.
package unnamed

class AnimatableValue(initial: Float) {
    val targetValue: MutableValueState = MutableStateHolder(initial)
    private val value = MutableStateHolder(initial)

    fun currentValue(): Any? = value.getValue()

    companion object {
        // A newer animateTo takes over: the older one stops moving the value.
        fun animateTo(animatable: AnimatableValue, target: Any?, spec: AnimSpec?, cont: Continuation): Any? {
            animatable.targetValue.setValue(target)
            return ValueAnimations.animate(animatable.value.getFloatValue(), target as Float, spec, Function2 { v, _ ->
                if (animatable.targetValue.getValue() == target) animatable.value.setValue(v)
                Unit.INSTANCE
            }, cont, 0)
        }
    }
}
