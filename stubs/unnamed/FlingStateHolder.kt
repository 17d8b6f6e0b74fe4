// Stand-in for a fling state holder: its observable status.
package unnamed

class FlingStateHolder(@JvmField val status: MutableValue)
