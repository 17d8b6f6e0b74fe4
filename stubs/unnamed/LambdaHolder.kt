// Stand-in for the Compose runtime's ComposableLambdaImpl: a remembered holder that forwards calls to its current lambda.
package unnamed

class LambdaHolder(@JvmField var lambda: ContentLambda?, @JvmField val tracked: Boolean, @JvmField val key: Int) : ComposableEntry {
    @JvmField var scope: ScopeUpdateScope? = null
    @JvmField var scopes: MutableList<Any?>? = null

    // Each call runs in its own restart group, whose scope is recorded so that a swapped lambda re-runs it.
    private fun start(composer: Any?): Composer {
        val c = composer as Composer
        c.startRestartGroup(key)
        val s = c.recomposeScope
        if (tracked && s != null && s !== scope) {
            if (scope == null) scope = s else (scopes ?: ArrayList<Any?>().also { scopes = it }).let { if (s !in it) it.add(s) }
        }
        return c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = start(p1)
        val result = lambda!!.invoke(c, p2)
        c.endRestartGroup()?.block = Function2 { composer, _ -> invoke(composer, (p2 as Int) or 1) }
        return result
    }

    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val c = start(p2)
        val result = lambda!!.invoke(p1, c, p3)
        c.endRestartGroup()?.block = Function2 { composer, _ -> invoke(p1, composer, (p3 as Int) or 1) }
        return result
    }
}
