// Stand-in for Compose's layout precondition helpers.
package unnamed

object LayoutErrors {
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
