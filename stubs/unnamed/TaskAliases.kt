// Stand-in names (other names of existing types) for the clock ticker and the time state as UiHelpers and CoroutineTask name them.
package unnamed

typealias ClockTicker = CoroutineTask
typealias TimeState = LongStateHolder
