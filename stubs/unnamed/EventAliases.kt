// Stand-in names CoroutineTask2 and UiHelpers give to types that exist under another name.
package unnamed

typealias EventCollector = ValueSink
typealias ActionHolder = InteractionEmitter
typealias ObservedSource = StateReader
typealias SourceReadLambda = StateReadLambda
