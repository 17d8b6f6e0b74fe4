// Stand-in for kotlinx.coroutines' Symbol: a named marker compared by identity.
package unnamed

class NamedSymbol(@JvmField val name: String, @JvmField val kind: Int) {
    override fun toString() = "<$name>"
}
