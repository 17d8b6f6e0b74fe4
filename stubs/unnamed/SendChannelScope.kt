// Stand-in for Compose's ProduceStateScope (a scope that publishes a produced value).
package unnamed

interface SendChannelScope : CoroutineScope {
    fun setValue(value: Any?)
}
