// Stand-in for a runtime code constant: keeps its number.
package unnamed

class CodeEntry(@JvmField val code: Int)
