// Stand-in for Compose's scroll Orientation.
package unnamed

enum class Orientation { Vertical, Horizontal }
