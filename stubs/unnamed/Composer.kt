// Stand-in for the Compose runtime's slot-table composer and its registry of saveable values.
package unnamed

import java.util.concurrent.ConcurrentHashMap

class Composer {
    internal class Group(val key: Int, val parent: Group?, val hash: Int) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
        var node: Any? = null
        var scope: ScopeUpdateScope? = null
        var inserting = true
        var slot = 0
        var child = 0
    }

    /**
     * One flat map serves every group here, whereas Compose scopes each value to the providers
     * that enclose the group reading it.
     */
    @JvmField val locals: MutableMap<Any, Any?> = HashMap()
    @JvmField var onChange: Runnable? = null
    @JvmField var coroutineContext: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
    private val root = Group(0, null, 0)
    private val stack = ArrayList<Group>()
    private val invalid = ConcurrentHashMap.newKeySet<ScopeUpdateScope>()
    private val reads = ConcurrentHashMap<Any, MutableSet<ScopeUpdateScope>>()
    private val remembered = ArrayList<RememberObserver>()
    private val forgotten = ArrayList<RememberObserver>()

    private val observers = listOf(
        Snapshots.registerApplyObserver { set -> set.forEach { s -> reads[s]?.forEach { invalidate(it, s) } } },
        Snapshots.registerGlobalWriteObserver { if (reads.containsKey(it)) onChange?.run() })

    // rememberSaveable's values: those restored from a saved instance state, and how to save each remembered one, by key.
    @JvmField var restored: MutableMap<String, Any?> = HashMap()
    @JvmField val saveable = HashMap<String, () -> Any?>()

    private val top get() = stack.last()
    val inserting get() = top.inserting
    val compoundKeyHash get() = top.hash
    // A position's key: the group's compound key hash and the index of its next slot.
    val saveableKey get() = "$compoundKeyHash:${top.slot}"
    fun saveState() = HashMap(saveable.mapValues { it.value() })
    val recomposeScope get() = stack.lastOrNull { it.scope != null }?.scope
    fun currentCompositionLocalMap(): Map<Any, Any?> = locals

    fun consume(local: Any): Any? = when {
        locals.containsKey(local) -> locals[local]
        local is Function0<*> -> local()
        else -> throw IllegalStateException("CompositionLocal $local not present")
    }

    // Groups skipped over to reach a matching key are dropped.
    private fun start(key: Int, restart: Boolean) {
        val p = top
        val kids = p.children
        val j = if (p.inserting) -1 else (p.child until kids.size).firstOrNull { kids[it].key == key } ?: -1
        repeat(j - p.child) { drop(kids.removeAt(p.child)) }
        val g = if (j < 0) Group(key, p, Integer.rotateLeft(p.hash, 3) xor key).also { kids.add(p.child, it) } else kids[p.child]
        p.child++
        open(g, j < 0)
        if (restart && g.scope == null) g.scope = ScopeUpdateScope(this, g)
    }

    private fun open(g: Group, inserting: Boolean) {
        g.inserting = inserting
        g.slot = 0
        g.child = 0
        stack.add(g)
    }

    private fun pop(): Group {
        val g = stack.removeAt(stack.size - 1)
        if (!g.inserting) {
            while (g.slots.size > g.slot) forget(g.slots.removeAt(g.slot))
            while (g.children.size > g.child) drop(g.children.removeAt(g.child))
        }
        return g
    }

    private fun forget(v: Any?) {
        if (v is RememberObserver) forgotten.add(v)
    }

    private fun drop(g: Group) {
        g.slots.forEach(::forget)
        g.scope?.owner = null
        g.children.forEach(::drop)
    }

    fun startRestartGroup(key: Int) = start(key, true).let { this }
    fun endRestartGroup(): ScopeUpdateScope? = pop().scope
    fun startReplaceGroup(key: Int) = start(key, false)
    fun startReusableNode() = start(125, false)

    fun end(isNode: Boolean) {
        pop()
    }

    fun createNode(factory: () -> Any?) {
        top.node = factory()
    }

    fun useNode() {}
    /**
     * The block runs at once on the nearest enclosing node, whereas Compose records it and runs it
     * when the pass's changes are applied.
     */
    fun apply(value: Any?, block: Function2) = block.invoke(stack.lastOrNull { it.node != null }?.node, value)

    fun rememberedValue(): Any? {
        val g = top
        if (g.inserting) return ComposerSentinels.EMPTY
        if (g.slot == g.slots.size) g.slots.add(ComposerSentinels.EMPTY)
        return g.slots[g.slot++]
    }

    fun updateRememberedValue(value: Any?) {
        val g = top
        val old = if (g.inserting) g.slots.add(value).let { g.slot++; null } else g.slots.set(g.slot - 1, value)
        if (old === value) return
        forget(old)
        if (value is RememberObserver) remembered.add(value)
    }

    private fun changedBy(value: Any?, same: (Any?) -> Boolean): Boolean {
        val prev = rememberedValue()
        if (prev !== ComposerSentinels.EMPTY && same(prev)) return false
        updateRememberedValue(value)
        return true
    }

    fun changed(value: Any?) = changedBy(value) { it == value }
    fun changedInstance(value: Any?) = changedBy(value) { it === value }
    fun changedBoolean(value: Boolean) = changed(value)
    fun changedInt(value: Int) = changed(value)
    /**
     * Any group that is being revisited reports skipping here, whereas Compose also reports false
     * when the current scope was invalidated or composition locals changed.
     */
    fun isSkipping() = !top.inserting
    fun shouldExecute(flags: Int, parametersChanged: Boolean) = parametersChanged || !isSkipping()

    fun skipToGroupEnd() {
        val g = top
        g.slot = g.slots.size
        g.child = g.children.size
    }

    fun childNodes(node: Any?): List<Any?> {
        val out = ArrayList<Any?>()
        fun find(g: Group): Group? = if (g.node === node) g else g.children.firstNotNullOfOrNull(::find)
        fun walk(g: Group, first: Boolean) {
            if (!first && g.node != null) out.add(g.node) else g.children.forEach { walk(it, false) }
        }
        walk((if (node == null) root else find(root)) ?: return out, true)
        return out
    }

    private val empty get() = root.slots.isEmpty() && root.children.isEmpty()

    // Composing nothing disposes: the composer stops observing state, so Snapshots drops it.
    fun compose(content: (Composer) -> Any?) {
        pass {
            open(root, empty)
            content(this)
        }
        if (empty) observers.forEach { it() }
    }

    private fun recompose(scope: ScopeUpdateScope) {
        val p = scope.group.parent
        if (scope.owner == null || p == null) return
        pass {
            open(p, false)
            p.child = p.children.indexOf(scope.group)
            scope.block?.invoke(this, 1)
            skipToGroupEnd()
        }
    }

    fun invalidate(scope: ScopeUpdateScope, instance: Any?): Any? {
        invalid.add(scope)
        return onChange?.run()
    }

    // Outermost invalidated scope first, until none is left.
    fun recomposePending() {
        if (stack.isNotEmpty()) return
        while (true) {
            Snapshots.sendApplyNotifications()
            val s = invalid.minByOrNull { s -> generateSequence(s.group) { it.parent }.count() } ?: return
            invalid.remove(s)
            recompose(s)
        }
    }

    private fun pass(body: () -> Any?) {
        try {
            Snapshots.observeReads({ s ->
                stack.lastOrNull { it.scope != null }?.scope?.let { reads.getOrPut(s) { ConcurrentHashMap.newKeySet() }.add(it) }
            }, body)
            pop()
        } catch (e: Throwable) {
            stack.clear()
            forgotten.clear()
            remembered.onEach { it.onAbandoned() }.clear()
            throw e
        }
        val gone = forgotten.toList().also { forgotten.clear() }
        val kept = remembered.toList().also { remembered.clear() }
        gone.forEach { it.onForgotten() }
        kept.forEach { it.onRemembered() }
    }
}
