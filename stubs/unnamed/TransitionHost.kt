// Stand-in for Compose's SeekableTransitionState: the state at rest, the seek fraction, the bound transition and its mutex.
package unnamed

class TransitionHost(initial: TargetState, val activeTransition: TimedTransition?) {
    val currentState: MutableValueState = MutableStateHolder(initial)
    val progress: MutableValueState = MutableStateHolder(0f)
    val mutex = SuspendMutex()
}
