// Stand-in for Compose's SeekableTransitionState.
package unnamed

class TransitionModel(initial: Any?) : TargetValueSource() {
    @JvmField
    val target = MutableStateHolder(initial)
    @JvmField
    var progress = 0f
    @JvmField
    var currentValue: Any? = initial
    @JvmField
    var pendingResume: CancellableTask? = null
    @JvmField
    val mutex = SuspendMutex()
    // What the last run of readBlock saw as the target.
    @JvmField
    var seenTarget: Any? = null
    @JvmField
    val readBlock: () -> Any? = { seenTarget = target.getValue(); null }

    override fun readValue() = target.getValue()

    // Seeks: the target becomes target at the given fraction of the way.
    fun animateTo(fraction: Float, target: Any?, cont: Continuation): Any? {
        this.target.setValue(target)
        progress = fraction
        return Unit
    }
}
