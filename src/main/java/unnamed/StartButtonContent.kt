package unnamed

/** TimeDisplay's button label: start test mode, or that test mode is on. */
class StartButtonContent(@JvmField val testMode: Boolean) : ContentLambda(3, 0) {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // The text depends only on testMode; a new instance is needed when it changes.
        TextWidget.line(StringResources.named(if (testMode) "test_mode_on" else "start_test_mode", composer), composer)
        return Unit
    }
}
