// Stand-in for Compose's DisposableEffectImpl: runs the effect when remembered, its disposal when forgotten.
package unnamed

class DisposableEffectHolder(private val effect: Function1) : RememberObserver {
    private var disposal: Any? = null

    override fun onRemembered() {
        disposal = effect.invoke(this)
    }

    override fun onForgotten() {
        (disposal as? Function0<*>)?.invoke()
        disposal = null
    }

    override fun onAbandoned() {}
}
