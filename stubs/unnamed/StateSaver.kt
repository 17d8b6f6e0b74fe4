// Stand-in for Compose's Saver built from a save and a restore function.
package unnamed

class StateSaver(@JvmField val kind: Int, private val saver: Function2, private val restorer: ValueCallback) {
    fun save(scope: Any?, value: Any?): Any? = saver.invoke(scope, value)

    fun restore(saved: Any?): Any? = restorer.invoke(saved)
}
