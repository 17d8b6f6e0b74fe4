package unnamed

/** One label string as a line of text (in the title style for a top bar); called with 2 or 3 arguments. */
class LabelContent(arity: Int, @JvmField val label: String, @JvmField val title: Boolean = false) : ContentLambda(arity, 0) {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        TextWidget.line(StringResources.named(label, composer), composer, title)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = invoke(p2, p3)
}
