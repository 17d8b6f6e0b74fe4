/*
 * Two suspend bodies tied to a TransformLatestFlow owner, picked by caseId. Body 0 applies
 * owner.transform to collector and one value. Body 1 collects owner's upstream flow through a
 * LatestValueCollector that shares an ObjectRef, the scope, owner and collector. invoke copies the
 * instance with create and runs its first step, and state marks whether that step suspended.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendActionLambda : SuspendLambda, Function2 {

    /**
     * Fixed by the constructor: 0 when a value is captured, and 1 when create later supplies value
     * as the scope.
     */
    val caseId: Int

    constructor(
        owner: TransformLatestFlow, collector: ValueSink, completion: Continuation?) : super(2, completion) {
        this.caseId = 1
        this.owner = owner
        this.collector = collector
    }
    constructor(
        owner: TransformLatestFlow,
        collector: ValueSink,
        value: Any?,
        completion: Continuation?) : super(2, completion) {
        this.caseId = 0
        this.owner = owner
        this.collector = collector
        this.value = value
    }

    val owner: TransformLatestFlow
    val collector: ValueSink
    var value: Any? = null
    var state: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation?, p1 as CoroutineScope?) as SuspendActionLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
       // Body 0 keeps its captured value and ignores the argument; body 1 stores the argument, the
       // scope, as value.
       return if (caseId == 0) {
            SuspendActionLambda(
                this.owner,
                this.collector,
                this.value,
                completion
            )
        } else {
            SuspendActionLambda(
                this.owner,
                this.collector, completion
            ).also { it.value = value }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Stays Unit unless a call suspends. A resumed state 1 returns Unit, and an unknown state
        // yields null after throwIllegalState.
        var outcome: Any? = Unit
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (this.caseId == 0) {
            when (this.state) {
                0 -> {
                    Stdlib.throwOnFailure(result)
                    val transform = this.owner.transform
                    val t = this.value
                    this.state = 1
                    if (transform.invoke(this.collector, t, this) === coroutine_suspended) {
                        outcome = coroutine_suspended
                    }
                }

                1 -> {
                    Stdlib.throwOnFailure(result)
                }

                else -> {
                    Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            }
        } else {
            when (this.state) {
                0 -> {
                    Stdlib.throwOnFailure(result)
                    val scope = this.value as CoroutineScope?
                    val latest = ObjectRef()
                    val operator: FlowOperatorBase = this.owner
                    val upstream = operator.flow
                    // A new latest reference is created for each collection and handed once to
                    // valueCollector, which receives every upstream value.
                    val valueCollector = LatestValueCollector(latest, scope, operator, this.collector, 0)
                    this.state = 1
                    if (upstream.collect(valueCollector, this) === coroutine_suspended) {
                        outcome = coroutine_suspended
                    }
                }

                1 -> {
                    Stdlib.throwOnFailure(result)
                }

                else -> {
                    Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            }
        }
        return outcome
    }

}
