// Stand-in for the Compose runtime's ComposableLambdaImpl: a remembered holder that forwards calls to its current lambda.
package unnamed

// The widget stand-ins call a holder inside the caller's own restart scope, so no scope is recorded here: the
// swapped lambda is called later in the same pass, and invalidating the caller would recompose it forever.
class LambdaHolder(@JvmField var lambda: ContentLambda?, @JvmField val tracked: Boolean, @JvmField val key: Int) : ComposableEntry {
    @JvmField var scope: RecomposeScope? = null
    @JvmField var scopes: MutableList<Any?>? = null

    override fun invoke(p1: Any?, p2: Any?): Any? = lambda!!.invoke(p1, p2)

    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = lambda!!.invoke(p1, p2, p3)
}
