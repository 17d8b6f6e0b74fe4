// Stand-in for activity-compose's ManagedActivityResultLauncher: launches through the holder; unregistering is not allowed.
package unnamed

class ManagedLauncher(private val holder: LauncherHolder) : ResultRegistry.Launcher() {
    override fun launch(input: Any?) = holder.launch(input)

    override fun unregister() = unsupported()
}
