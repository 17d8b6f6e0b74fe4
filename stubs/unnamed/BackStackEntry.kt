// Stand-in for Navigation's NavBackStackEntry.
package unnamed

data class BackStackEntry(val route: String)
