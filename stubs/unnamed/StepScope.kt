// Stand-in for Compose's drag scope.
package unnamed

fun interface StepScope {
    fun scrollBy(delta: Float): Float
}
