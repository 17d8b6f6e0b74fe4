// Stand-in for Compose's SeekableTransitionState: the state at rest, the seek fraction, the bound transition and its mutex.
package unnamed

class TransitionHost(initial: TargetState, val activeTransition: TimedTransition?) {
    val currentState: MutableValue = MutableStateHolder(initial)
    val progress: MutableValue = MutableStateHolder(0f)
    val mutex = SuspendMutex()
}
