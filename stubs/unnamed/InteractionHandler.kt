// Stand-in for a caller's reaction to one user interaction.
package unnamed

fun interface InteractionHandler {
    fun onInteraction(interaction: UserInteraction, scope: CoroutineScope)
}
