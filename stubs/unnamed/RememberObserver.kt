// Stand-in for Compose RememberObserver.
package unnamed

interface RememberObserver {
    fun onRemembered()

    fun onForgotten()

    fun onAbandoned()
}
