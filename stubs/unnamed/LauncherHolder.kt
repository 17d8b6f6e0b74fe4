// Stand-in for activity-compose's ActivityResultLauncherHolder.
package unnamed

class LauncherHolder {
    @JvmField var launcher: ResultRegistry.Launcher? = null

    fun launch(input: Any?) = (launcher ?: error("Launcher has not been initialized")).launch(input)

    fun unregister() = (launcher ?: error("Launcher has not been initialized")).unregister()
}
