// Stand-in for a Compose node that collects its source's state; onChange applies each value to the collector's refs.
package unnamed

class CollectorOwner(state: Any?, @JvmField val onChange: (Any?, ObjectRef, ObjectRef, ObjectRef) -> Any?) {
    val source = Source(state)

    class Source(val state: Any?)
}
