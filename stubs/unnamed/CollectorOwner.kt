// Stand-in for a Compose node that collects its source's state and is told each change.
package unnamed

class CollectorOwner(state: Any?, @JvmField val onChange: (Any?, Any?, Int) -> Any?) {
    val source = Source(state)

    class Source(val state: Any?)
}
