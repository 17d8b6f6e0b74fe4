// Stand-in for Compose's Arrangement.spacedBy: the space (dp) between children.
package unnamed

class Spacing(@JvmField val space: Float)
