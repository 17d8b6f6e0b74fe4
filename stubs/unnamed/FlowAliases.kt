// Stand-in names for the flow, channel, pointer, snackbar, scope-builder and predicate types as MultiStateSuspendLambda names them.
package unnamed

typealias DataFlow = SourceFlow
typealias DataCollector = ValueSink
typealias EventChannel = ChannelBuffer
typealias PointerInputHost = PointerEvents
typealias MessageEffect = MultiStateSuspendLambda
typealias MessageSender = SnackbarState
typealias ScopeBuilders = Coroutines
typealias PositiveScalePredicate = PositiveCountPredicate
