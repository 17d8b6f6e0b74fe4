// Stand-in for activity-compose's LocalActivityResultRegistryOwner; its default is null.
package unnamed

object ResultRegistryLocals {
    val localOwner = { null }
}
