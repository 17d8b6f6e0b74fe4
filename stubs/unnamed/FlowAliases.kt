// Stand-in names for the flow, channel, pointer and snackbar types as MultiStateSuspendLambda names them.
package unnamed

typealias DataFlow = SourceFlow
typealias DataCollector = ValueSink
typealias EventChannel = ChannelBuffer
typealias PointerInputHost = PointerEvents
typealias MessageEffect = MultiStateSuspendLambda
typealias MessageSender = SnackbarState
