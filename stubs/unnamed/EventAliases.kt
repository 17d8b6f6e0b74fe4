// Stand-in names for the flow collector and interaction source as CoroutineTask2 and UiHelpers name them.
package unnamed

typealias EventCollector = ValueSink
typealias ActionHolder = InteractionEmitter
