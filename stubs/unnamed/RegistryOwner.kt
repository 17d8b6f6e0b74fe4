// Stand-in for androidx.activity's ActivityResultRegistryOwner.
package unnamed

interface RegistryOwner {
    val activityResultRegistry: ResultRegistry
}
