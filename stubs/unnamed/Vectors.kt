// Stand-in for Compose's AnimationState(Float) factory: the animated value, starting at initialValue.
package unnamed

object Vectors {
    fun of(initialValue: Float, defaultsMask: Int): Any = FloatRef().also { it.element = initialValue }
}
