// Stand-in for Compose's scrollable container node (its bring-into-view host and its coordinates).
package unnamed

class ScrollContainerNode(@JvmField val bringIntoViewNode: ContentInViewHost, @JvmField val coordinates: LayoutTarget)
