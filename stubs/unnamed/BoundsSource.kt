// Stand-in for the bring-into-view rect provider (in the child's own coordinates; null: nothing to reveal).
package unnamed

fun interface BoundsSource {
    fun invoke(): Bounds?
}
