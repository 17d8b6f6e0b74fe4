// Stand-in for kotlinx.coroutines' NopCollector.
package unnamed

class NoOpCollector private constructor() : ValueSink {
    override fun emit(value: Any?, cont: Continuation): Any? = Unit

    companion object {
        @JvmField
        val INSTANCE = NoOpCollector()
    }
}
