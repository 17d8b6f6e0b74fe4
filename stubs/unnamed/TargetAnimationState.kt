// Stand-in for ContentInViewNode's UpdatableAnimationState: the scroll delta still to animate to zero.
package unnamed

class TargetAnimationState {
    @JvmField
    var value = 0f
}
