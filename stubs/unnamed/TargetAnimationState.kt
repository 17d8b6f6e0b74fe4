// Stand-in for ContentInViewNode's UpdatableAnimationState (ScopedLambda scrolls the whole delta in one step).
package unnamed

class TargetAnimationState
