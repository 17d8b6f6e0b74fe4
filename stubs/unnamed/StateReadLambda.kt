// Stand-in for the compiled read block of a snapshot flow over a state.
package unnamed

class StateReadLambda(private val reader: StateReader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = reader.getValue()
}
