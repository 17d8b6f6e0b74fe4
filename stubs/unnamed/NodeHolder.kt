// Stand-in for a Compose delegating node that refers to its node.
package unnamed

interface NodeHolder {
    val node: Any?
}
