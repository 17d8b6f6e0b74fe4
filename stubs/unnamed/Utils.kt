// Stand-in for Compose's mutableStateOf/rememberUpdatedState, Material 3's Scaffold and kotlin.time's millisecond clamp.
package unnamed

object Utils {
    fun clampToMaxMillis(millis: Long) = millis.coerceIn(-(Long.MAX_VALUE / 2), Long.MAX_VALUE / 2)

    fun mutableStateOf(value: Any?): MutableValue = MutableStateHolder(value)

    fun rememberUpdatedState(value: Any?, composer: Composer): MutableValue {
        var s = composer.rememberedValue()
        if (s === ComposerSentinels.EMPTY) {
            s = mutableStateOf(value)
            composer.updateRememberedValue(s)
        }
        return (s as MutableValue).also { it.value = value }
    }

    // A column: the top bar, the content, then the snackbar host.
    fun scaffold(
        modifier: Any?, topBar: LambdaHolder, bottomBar: Any?, snackbarHost: LambdaHolder, floatingActionButton: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, contentWindowInsets: Any?, content: LambdaHolder, composer: Composer, changed: Int, defaults: Int,
    ) {
        ViewNode.open(composer, ViewNode.LAYOUT)
        topBar.invoke(composer, 0)
        // Content gets null instead of Material's inner padding, and the bottom bar and floating
        // action button are never composed.
        content.invoke(null, composer, 0)
        snackbarHost.invoke(composer, 0)
        ViewNode.close(composer)
    }
}
