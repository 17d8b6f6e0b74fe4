// Stand-in for Compose's Updater.set: applies a node property when it is new or changed.
package unnamed

object NodeUpdater {
    fun set(composer: Composer, setter: Function2, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }
}
