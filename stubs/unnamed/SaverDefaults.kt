// Stand-in for Compose's autoSaver: saves and restores the value itself.
package unnamed

object SaverDefaults {
    val autoSaver = StateSaver(0, Function2 { _, v -> v }, Function1 { it })
}
