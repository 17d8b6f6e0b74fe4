// Stand-in for the infinite transition's reader of its scope's duration scale.
package unnamed

class CapturingLambda(caseId: Int, private val captured: Any?) {
    fun invoke(): Any? = MotionScale.of((captured as CoroutineScope?)?.getCoroutineContext())
}
