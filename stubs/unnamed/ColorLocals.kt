// Stand-in for Material 3's LocalColorScheme; its default is the default colour scheme.
package unnamed

object ColorLocals {
    val localColors = { Defaults.colors }
}
