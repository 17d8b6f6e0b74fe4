// Stand-in for kotlinx.coroutines' Empty job state (new or active, no handlers).
package unnamed

class EmptyState(@JvmField val isActive: Boolean) {
    override fun toString() = "Empty{" + (if (isActive) "Active" else "New") + "}"
}
