// Stand-in name for a Kotlin function type: Callback is () -> Any?.
package unnamed

typealias Callback = () -> Any?
