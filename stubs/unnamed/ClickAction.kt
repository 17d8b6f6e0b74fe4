// Stand-in for the click action a tap gesture fires on release.
package unnamed

fun interface ClickAction {
    fun onRelease()
}
