// Stand-in for rememberLauncherForActivityResult's DisposableEffect body (kind 0): registers, and unregisters on disposal.
package unnamed

class LauncherRegistration(
    private val holder: LauncherHolder, private val registry: ResultRegistry, private val key: String, private val contract: ResultContract,
    private val currentOnResult: MutableValue, kind: Int,
) : Function1 {
    override fun invoke(scope: Any?): Any? {
        holder.launcher = registry.register(key, contract, Function1 { (currentOnResult.value as Function1).invoke(it) })
        return { holder.unregister() }
    }
}
