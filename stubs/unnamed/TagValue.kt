// Stand-in for a runtime tag constant: keeps its number.
package unnamed

class TagValue(@JvmField val value: Int)
