// Stand-in for Compose's Saver built from a save and a restore function.
package unnamed

class StateSaver(@JvmField val kind: Int, @JvmField val save: Function2, @JvmField val restore: Function1)
