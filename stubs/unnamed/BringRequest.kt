// Stand-in for ContentInViewNode's Request: a bounds lambda and the waiting continuation.
package unnamed

class BringRequest(@JvmField val bounds: BoundsLambda, @JvmField val continuation: CancellableTask)
