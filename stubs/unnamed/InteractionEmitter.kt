// Stand-in for Compose's MutableInteractionSource.
package unnamed

class InteractionEmitter {
    @JvmField
    val interactions = SharedEventFlow()

    fun emit(interaction: UserInteraction, cont: Continuation): Any? = interactions.emit(interaction, cont)
}
