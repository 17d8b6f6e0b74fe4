// Stand-in for Compose's FontFamily.Resolver; generation counts font changes.
package unnamed

interface FontResolver {
    val generation: Int get() = 0
}
