// Stand-in for kotlinx.coroutines' Symbol: a named marker compared by identity.
package unnamed

class NamedSymbol(private val name: String, kind: Int) {
    override fun toString() = "<$name>"
}
