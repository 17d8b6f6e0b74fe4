/*
 * Provides one shared empty set that stands for a selection with nothing chosen.
 */
package unnamed

object EmptyValues {
    /** Nothing selected. */
    val emptySelection: Set<Any?> = emptySet()
}
