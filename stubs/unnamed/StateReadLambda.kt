// Stand-in for the compiled read block of a snapshot flow over a state.
package unnamed

class StateReadLambda(private val reader: StateReader, kind: Int) : () -> Any? {
    override fun invoke(): Any? = reader.getValue()
}
