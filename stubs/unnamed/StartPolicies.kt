// Stand-in for kotlinx.coroutines' SharingStarted.Eagerly and Lazily (compared by identity).
package unnamed

object StartPolicies {
    val eagerly = StartPolicy(0, Long.MAX_VALUE)
    val lazily = StartPolicy(0, Long.MAX_VALUE)
}
