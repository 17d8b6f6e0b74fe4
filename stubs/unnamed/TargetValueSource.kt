// Stand-in for Compose's TransitionState (a transition's current target).
package unnamed

abstract class TargetValueSource {
    abstract fun readValue(): Any?
}
