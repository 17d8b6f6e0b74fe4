// Stand-in for Compose's TextToolbarStatus.
package unnamed

enum class ToolbarStatus { Shown, Hidden }
