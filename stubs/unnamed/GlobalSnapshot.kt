// Stand-in for Compose GlobalSnapshot.
package unnamed

class GlobalSnapshot {
    @JvmField val modified: MutableSet<Any?> = LinkedHashSet()
}
