// Stand-in for Compose's nested-scroll dispatcher scope lookup (null while not attached).
package unnamed

class ScopeFactory(private val scope: CoroutineScope?) {
    fun get(): Any? = scope
}
