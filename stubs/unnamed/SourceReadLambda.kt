// Stand-in for the compiled read block of a snapshot flow over an observed source.
package unnamed

class SourceReadLambda(private val source: ObservedSource, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source.readValue()
}
