// Stand-in for the Kotlin runtime's aliases of core types.
package unnamed

typealias Callback = () -> Any?
