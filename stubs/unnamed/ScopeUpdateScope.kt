// Stand-in for Compose RecomposeScopeImpl.
package unnamed

class ScopeUpdateScope internal constructor(@JvmField var owner: Composer?, internal val group: Composer.Group) {
    @JvmField var block: Function2? = null
}
