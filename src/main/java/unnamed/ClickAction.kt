package unnamed

fun interface ClickAction {
    fun onRelease()
}
