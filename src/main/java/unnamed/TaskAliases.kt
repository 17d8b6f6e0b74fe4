package unnamed

typealias ClockTicker = CoroutineTask
typealias TimeState = LongStateHolder
