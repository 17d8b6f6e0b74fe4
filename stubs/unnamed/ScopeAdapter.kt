// Stand-in for the scrollable's adapter from a drag scope to the current scroll scope.
package unnamed

class ScopeAdapter {
    @JvmField
    var actionScope: ActionScope? = null
    @JvmField
    val stepScope = StepScope { actionScope!!.scrollBy(it) }
}
