// Stand-in for transformLatest's upstream collector: each value cancels the previous value's transform.
package unnamed

class LatestValueCollector(
    private val latest: ObjectRef,
    private val scope: CoroutineScope?,
    private val operator: FlowOperatorBase,
    private val collector: ValueSink,
    caseId: Int,
) : ValueSink {
    override fun emit(value: Any?, cont: Continuation): Any? = Coroutines.run(cont) {
        (latest.element as JobHandle?)?.let {
            it.cancel(null)
            Coroutines.await(it::join)
        }
        latest.element = Scopes.launch(scope, null, SuspendActionLambda(operator as TransformLatestFlow, collector, value, null), 1)
        Unit
    }
}
