// Stand-in for Compose's LaunchedEffect: launches the block in the composition's context while its key stays the same.
package unnamed

object Effects {
    fun launchedEffect(composer: Composer, block: Function2, key: Any?) {
        if (composer.changed(key) or (composer.rememberedValue() === ComposerSentinels.EMPTY)) {
            val context = composer.coroutineContext
            composer.updateRememberedValue(DisposableEffectHolder(Function1 {
                val job = LaunchedCoroutine.launch(context, block)
                return@Function1 { job.cancel(null) }
            }))
        }
    }
}
