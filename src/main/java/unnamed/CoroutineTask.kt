/*
 * Ten separate suspend bodies live in one class, and `kind` (0 to 9) picks which one runs, each
 * casting `receiver` to its own type. `create` copies `kind` and `receiver` into a fresh instance;
 * for kind 2 it also copies the index kept in `label`. `invoke` calls `create` and then
 * `invokeSuspend`, so each run starts at step 0. Inside `invokeSuspend`, `label` records the
 * resume point: a body stores the next step before a suspending call and, on resume, checks the
 * step and rethrows a failed result through `throwOnFailure`. Kind 2 is the exception: its `label`
 * holds a list index and it never suspends.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Suspend body whose behaviour is picked by [kind]. */
class CoroutineTask : SuspendLambda, Function2 {

    /**
     * Selects the body in `invokeSuspend` and the copy made by `create`; the first two
     * constructors fix it at 2 and 4, and the third takes it as an argument.
     */
    @JvmField
    val kind: Int

    /**
     * The object the body works on. For kind 4 this is the `CoroutineScope` handed to `create`,
     * and that body writes it back before each await so it can be recovered on resume.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * The resume step of the running body, except for kind 2, where it holds the target item index
     * instead.
     */
    @JvmField
    var label = 0

    /**
     * Builds a kind 2 task that moves `listState` to item `index` at offset 0.
     */
    constructor(listState: ListScrollState?, index: Int, completion: Continuation?) : super(2, completion) {
        kind = 2
        receiver = listState
        label = index
    }

    /**
     * Builds a kind 4 task; `create` passes arity 2 and sets `receiver` afterwards.
     */
    constructor(arity: Int, completion: Continuation?) : super(arity, completion) {
        kind = 4
    }

    /**
     * General form for the kinds that only need a receiver object.
     */
    constructor(target: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        receiver = target
    }

    /**
     * `p1` is the value handed to `create` and `p2` the completion. Kind 2 returns `Unit` and
     * kinds 3 and 6 return `COROUTINE_SUSPENDED`, whatever `invokeSuspend` gave back. Every other
     * kind returns `invokeSuspend`'s own result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (kind) {
            2 -> {
                (create(p2 as Continuation?, p1 as ScrollReceiver?) as CoroutineTask).invokeSuspend(unit)
                unit
            }

            3, 6 -> {
                (create(p2 as Continuation?, p1 as CoroutineScope?) as CoroutineTask).invokeSuspend(unit)
                COROUTINE_SUSPENDED
            }

            else -> (create(p2 as Continuation?, p1 as CoroutineScope?) as CoroutineTask).invokeSuspend(unit)
        }
    }

    /**
     * The incoming value is used only by kind 4; every other kind reuses this instance's receiver.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        return when (kind) {
            0 -> CoroutineTask(receiver as CollectorOwner?, completion, 0)
            1 -> CoroutineTask(receiver as FlowSource?, completion, 1)
            // The index travels in `label`, so a copied kind 2 task scrolls to the same item.
            2 -> CoroutineTask(receiver as ListScrollState?, label, completion)
            3 -> CoroutineTask(receiver as FrameLoopOwner?, completion, 3)
            // The value passed in becomes the receiver, which kind 4 reads as its CoroutineScope.
            4 -> CoroutineTask(2, completion).also { it.receiver = value }
            5 -> CoroutineTask(receiver as FlingController?, completion, 5)
            6 -> CoroutineTask(receiver as LongStateHolder?, completion, 6)
            7 -> CoroutineTask(receiver as SuspendAction?, completion, 7)
            8 -> CoroutineTask(receiver as PointerInputNode?, completion, 8)
            else -> CoroutineTask(receiver as DelayedLauncher?, completion, 9)
        }
    }

    /**
     * The frame clock used by kinds 3 and 4 is taken from this continuation's context.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val taskContext = this.context
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0 builds three empty refs and a `RefsAction` over the owner, then starts
            // collecting `owner.source.state` with step 1 saved. This path hands
            // `COROUTINE_SUSPENDED` back, and a resume at step 1 ends with `Unit`.
            0 -> {
                var outcome: Any? = Unit
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        Stdlib.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val first = ObjectRef()
                    val second = ObjectRef()
                    val third = ObjectRef()
                    val owner = receiver as CollectorOwner
                    val state = owner.source.state
                    val action = RefsAction(first, second, third, owner, 2)
                    label = 1
                    StateHolder.collect(state, action, this)
                    outcome = suspended
                }
                return outcome
            }

            // Kind 1 collects the whole flow. It returns `Unit` when `collectAll` finishes without
            // suspending, and also when resumed at step 1.
            1 -> {
                var outcome: Any? = Unit
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        Stdlib.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val flow = receiver as FlowSource?
                    label = 1
                    if (FlowOps.collectAll(flow, null, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 2 finishes in one pass. For example, with index 5 and the list already at item
            // 5 offset 0, the prefetch reset is skipped, but the position is still rewritten and a
            // remeasure is requested.
            2 -> {
                Stdlib.throwOnFailure(result)
                val listState = receiver as ListScrollState
                val index = label
                val position = listState.position
                // The prefetch state is reset only when the first visible item or its offset would
                // actually change.
                if (position.indexState.intValue() != index ||
                    position.offsetState.intValue() != 0
                ) {
                    val prefetch: androidx.compose.foundation.lazy.layout.b = listState.prefetchState
                    prefetch.c()
                    prefetch.b = null
                }
                position.update(index, 0)
                // The remembered key is cleared, so the new position is taken from the index
                // rather than from a key lookup.
                position.lastKnownKey = null
                val remeasure = listState.remeasurement
                // A remeasure can be forced only once a remeasurement object has been attached;
                // until then the position update alone is kept.
                if (remeasure != null) {
                    remeasure.forceRemeasure()
                }
                return Unit
            }

            // Kind 3 waits on `owner.signals`. After each signal, while `owner.pendingTask` is
            // set, it awaits one frame and then stops that task. A resume at step 1 continues
            // after a signal; a resume at step 2 continues after a frame and first stops the
            // pending task.
            3 -> {
                val owner = receiver as FrameLoopOwner
                val step = label
                run resume@{
                    if (step != 0) {
                        if (step == 1) {
                            Stdlib.throwOnFailure(result)
                            return@resume
                        }
                        if (step != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Stdlib.throwOnFailure(result)
                        val pending = owner.pendingTask
                        if (pending != null) {
                            (pending as TaskHandleImpl).stop()
                        }
                    } else {
                        Stdlib.throwOnFailure(result)
                    }
                    val signals = owner.signals
                    if (signals != null) {
                        label = 1
                        if (signals.receive(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The loop leaves only when a frame await or a signal receive suspends; both then
                // return `COROUTINE_SUSPENDED` from the final line.
                while (true) {
                    if (owner.pendingTask != null) {
                        val frameAction = FrameActions.onFrame
                        label = 2
                        if (ContextHelpers.frameClock(taskContext)
                                .awaitFrame(WrappedFrameAction(frameAction, 1), this) === suspended
                        ) {
                            break
                        }
                        val pending = owner.pendingTask
                        if (pending != null) {
                            (pending as TaskHandleImpl).stop()
                        }
                    }
                    val signals = owner.signals
                    if (signals != null) {
                        label = 1
                        if (signals.receive(this) === suspended) {
                            break
                        }
                    }
                }
                return suspended
            }

            // Kind 4 awaits idle frames one after another for as long as the scope's context is
            // active, and returns `Unit` once the context is no longer active.
            4 -> {
                var outcome: Any? = Unit
                val step = label
                val scope: CoroutineScope
                if (step != 0) {
                    if (step != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = receiver as CoroutineScope
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    scope = receiver as CoroutineScope
                }
                while (Stdlib.isActive(scope.scopeContext())) {
                    val frameAction = FrameActions.onIdleFrame
                    // The scope is stored again before suspending so that the step 1 resume path
                    // can read it back.
                    receiver = scope
                    label = 1
                    if (ContextHelpers.frameClock(taskContext).awaitFrame(frameAction, this) === suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }

            // Kind 5 runs a `ScopedBlock` over the controller's message channel. The block's
            // result is returned unchanged, and `awaitNextDelta` reads it as the next
            // `ScrollDelta` or null.
            5 -> {
                var output: Any? = result
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        Stdlib.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        output = null
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val channel = (receiver as FlingController).source as MessageChannel?
                    label = 1
                    output = Scopes.runScoped(ScopedBlock(channel, null, 17), this)
                    if (output === suspended) {
                        output = suspended
                    }
                }
                return output
            }

            // Kind 6 publishes the current time in milliseconds, then delays one second, and
            // repeats. The loop exits only when the delay suspends, and each resume enters the
            // loop again with a fresh timestamp, so the holder gets about one update per second.
            6 -> {
                var outcome: Any? = suspended
                val step = label
                if (step != 0 && step != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                } else {
                    Stdlib.throwOnFailure(result)
                    do {
                        (receiver as LongStateHolder).update(System.currentTimeMillis())
                        label = 1
                    } while (KtUtils.delay(1000L, this) !== suspended)
                }
                return outcome
            }

            // Kind 7 runs the action once and returns `Unit` when it completes without suspending.
            7 -> {
                var outcome: Any? = Unit
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        Stdlib.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val action = receiver as SuspendAction
                    label = 1
                    if (action.run(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 8 calls the node's pointer handler with the node itself as the receiver.
            // Resuming accepts step 1 as well as step 2, the step saved here.
            8 -> {
                var outcome: Any? = Unit
                val node = receiver as PointerInputNode
                val step = label
                if (step != 0) {
                    if (step != 1 && step != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    } else {
                        Stdlib.throwOnFailure(result)
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val handler: PointerInputEventHandler = node.handler
                    label = 2
                    if (handler.invoke(node, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                // Kind 9 runs a `LaunchBlock` for the launcher inside `runScoped` and ends with
                // `Unit` once that block completes.
                var outcome: Any? = Unit
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        Stdlib.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val launcher = receiver as DelayedLauncher
                    label = 1
                    val scoped = Scopes.runScoped(LaunchBlock(launcher, null), this)
                    if ((if (scoped !== suspended) outcome else scoped) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
