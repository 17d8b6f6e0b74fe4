// Stand-in for Compose's SnapshotStateObserver: records the states a block reads and reports applied changes to them.
package unnamed

class ReadObserver {
    private val scopes = HashMap<Any, Pair<Set<Any?>, (Any) -> Any?>>()

    /**
     * Observes from construction; Compose's observer needs start() first.
     */
    init {
        Snapshots.registerApplyObserver { set ->
            synchronized(scopes) { scopes.filter { e -> e.value.first.any { it in set } }.onEach { scopes.remove(it.key) } }
                .forEach { it.value.second(it.key) }
        }
    }

    fun observeReads(scope: Any, onChanged: (Any) -> Any?, block: () -> Any?) {
        val seen = HashSet<Any?>()
        Snapshots.observeReads({ seen.add(it) }, block)
        synchronized(scopes) { scopes[scope] = seen to onChanged }
    }
}
