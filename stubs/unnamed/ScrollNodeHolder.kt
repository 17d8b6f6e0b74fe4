// Stand-in for the link from a scroll controller to its scrollable node.
package unnamed

class ScrollNodeHolder(override val node: Any?) : NodeHolder
