/*
 * Hosts twelve unrelated suspend bodies in one class, chosen by caseId. A caller builds a template
 * instance holding its captured arguments. invoke then calls create to copy those captures into a
 * fresh instance bound to the given continuation, and runs its first step through invokeSuspend.
 * Each body is a state machine on state: before every suspending call it writes the next label and
 * parks any locals it still needs in value or receiver, then returns COROUTINE_SUSPENDED. Resuming
 * re-enters invokeSuspend with the result, and the label selects where to continue.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MultiStateSuspendLambda :
    SuspendLambda, Function2 {
    // Selects which of the merged suspend bodies this instance runs.
    val caseId: Int

    /**
     * Builds the frame-loop body, case 6, which needs no receiver; the scope arrives later as
     * value.
     */
    constructor(
        frameState: MutableValue?,
        frameTarget: FrameTarget?,
        completion: Continuation?,
    ) : super(2, completion) {
        caseId = 6
        this.firstArg = frameState
        this.secondArg = frameTarget
    }

    /**
     * General form for bodies whose create sets value afterwards from its argument.
     */
    constructor(
        receiver: Any?,
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation?,
        caseId: Int,
    ) : super(2, completion) {
        this.caseId = caseId
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Form for bodies that carry value as a captured input rather than taking it from create's
     * argument.
     */
    constructor(
        value: Any?,
        receiver: Any?,
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation?,
        caseId: Int,
    ) : super(2, completion) {
        this.caseId = caseId
        this.value = value
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * receiver and value start out as captured inputs, but several bodies overwrite them with
     * locals kept across a suspension, such as the FloatRef in case 6 or the Session in case 10.
     */
    var receiver: Any? = null
    val firstArg: Any?
    val secondArg: Any?
    var value: Any? = null
    /**
     * Resume label of the current body: 0 on first entry, and set to the next label just before
     * each suspending call. Any label a body does not expect reaches its illegal-state branch.
     */
    var state: Int = 0

    /**
     * Each case creates a fresh copy with p1 as its value and p2 as its completion, then runs it
     * from label 0. For cases 6 and 0 the first step's result is dropped and COROUTINE_SUSPENDED
     * is returned. Case 4 casts p1 to a ShareCommand rather than a scope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            6 -> {
                (create(p2 as Continuation?, p1 as CoroutineScope?) as MultiStateSuspendLambda)
                    .invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }

            0 -> {
                (create(p2 as Continuation?, p1 as HandlerScope?) as MultiStateSuspendLambda)
                    .invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }

            4 -> {
                (create(p2 as Continuation?, p1 as ShareCommand?) as MultiStateSuspendLambda)
                    .invokeSuspend(Unit)
            }

            else -> {
                (create(p2 as Continuation?, p1 as CoroutineScope?) as MultiStateSuspendLambda)
                    .invokeSuspend(Unit)
            }
        }
    }

    /**
     * Copies the captures into a new instance for the same caseId, casting each to the type its
     * body reads. Cases 0, 3, 4, 6, 7, 10 and 11 take value from the argument. Cases 1, 2, 5 and 9
     * keep this.value and ignore the argument, and case 8 leaves value null.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        return when (caseId) {
            0 -> MultiStateSuspendLambda(
                this.receiver as Function1?,
                this.firstArg as HandlerState?,
                this.secondArg as HandlerConfig?,
                completion,
                0
            ).also { it.value = value }

            1 -> MultiStateSuspendLambda(
                this.value,
                this.receiver as AnimatableValue?,
                this.firstArg as MutableValue?,
                this.secondArg as MutableValue?,
                completion,
                1
            )

            2 -> MultiStateSuspendLambda(
                this.value as ScrollCaptureHandler?,
                this.receiver as ScrollCaptureSession?,
                this.firstArg as Rect?,
                this.secondArg as Consumer<*>?,
                completion,
                2
            )

            3 -> MultiStateSuspendLambda(
                this.receiver as ContentInViewHost?,
                this.firstArg as TargetAnimationState?,
                this.secondArg as BringIntoViewBehavior?,
                completion,
                3
            ).also { it.value = value }

            4 -> MultiStateSuspendLambda(
                this.receiver as SourceFlow?,
                this.firstArg as SharedStateFlow?,
                this.secondArg as Float?,
                completion,
                4
            ).also { it.value = value }

            5 -> MultiStateSuspendLambda(
                this.value as StartPolicy?,
                this.receiver as SourceFlow?,
                this.firstArg as SharedStateFlow?,
                this.secondArg as Float?,
                completion,
                5
            )

            6 -> MultiStateSuspendLambda(
                this.firstArg as MutableValue?,
                this.secondArg as FrameTarget?,
                completion
            ).also { it.value = value }

            7 -> MultiStateSuspendLambda(
                this.receiver as TransitionHost?,
                this.firstArg as TargetState?,
                this.secondArg as TimedTransition?,
                completion,
                7
            ).also { it.value = value }

            8 -> MultiStateSuspendLambda(
                this.receiver as BackEventSource?,
                this.firstArg as Function2?,
                this.secondArg as BackInstance?,
                completion,
                8
            )

            9 -> MultiStateSuspendLambda(
                this.value as SnackbarState?,
                this.receiver as String?,
                this.firstArg as UiStateHolder?,
                this.secondArg as MutableValue?,
                completion,
                9
            )

            10 -> MultiStateSuspendLambda(
                this.receiver as Function1?,
                this.firstArg as AtomicReference<*>?,
                this.secondArg as Function2?,
                completion,
                10
            ).also { it.value = value }

            else -> MultiStateSuspendLambda(
                this.receiver as PointerEvents?,
                this.firstArg as Function3?,
                this.secondArg as TapCallback?,
                completion,
                11
            ).also { it.value = value }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (caseId) {
            // Case 6 runs a per-frame loop on a frame clock taken from the context, pausing while
            // the scale is zero.
            6 -> {
                // scale starts at 1, is handed to every FrameCallback and is checked after each
                // frame. A zero makes the loop wait for a value from a flow built on the scope
                // before it asks for another frame.
                val scale: FloatRef
                val scope: CoroutineScope?
                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        scope = value as CoroutineScope?
                        scale = FloatRef()
                        scale.element = 1.0f
                    }

                    // Resuming from awaitFrame lands here rather than after the await inside the
                    // loop, so the zero-scale check is repeated here before the loop asks for the
                    // next frame.
                    1 -> {
                        scale = this.receiver as FloatRef
                        scope = value as CoroutineScope?
                        Stdlib.throwOnFailure(result)
                        if (scale.element == 0.0f) {
                            val reader = ReaderFlowBlock(CapturingLambda(14, scope), null)
                            val scaleFlow = BlockFlow(reader)
                            val predicate = PositiveCountPredicate(2, null)
                            this.value = scope
                            this.receiver = scale
                            this.state = 2
                            if (FlowTerminals.first(scaleFlow, predicate, this) === coroutine_suspended) {
                                return coroutine_suspended
                            }
                        }
                    }

                    // Resumed after the scale flow produced its first matching value; the loop
                    // continues with the next frame.
                    2 -> {
                        scale = this.receiver as FloatRef
                        scope = value as CoroutineScope?
                        Stdlib.throwOnFailure(result)
                    }

                    else -> {
                        // An unexpected label is reported through throwIllegalState, and null
                        // follows it. The same guard closes every body below.
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The loop ends only through the break below; every other exit is a suspension.
                while (true) {
                    val frameCallback = FrameCallback(
                        firstArg as MutableValue?,
                        secondArg as FrameTarget?,
                        scale, scope, 2
                    )
                    this.value = scope
                    this.receiver = scale
                    this.state = 1

                    // When the context carries policyKey, onPolicyPresent is called and the body
                    // returns null without requesting a frame.
                    if (getContext().get(ContextKeys.policyKey) != null) {
                        FramePolicy.onPolicyPresent()
                        break
                    }

                    // state 1 and the locals are stored just above, so a suspended awaitFrame
                    // resumes in branch 1.
                    if (FrameClocks.frameClockOf(getContext()).awaitFrame(frameCallback, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }

                    if (scale.element == 0.0f) {
                        val reader = ReaderFlowBlock(CapturingLambda(14, scope), null)
                        val scaleFlow = BlockFlow(reader)
                        val predicate = PositiveCountPredicate(2, null)
                        this.value = scope
                        this.receiver = scale
                        this.state = 2
                        if (FlowTerminals.first(scaleFlow, predicate, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                }
                return null
            }

            // Case 7 moves host toward target. When the current state differs, it seeks the active
            // transition under the host mutex. When the current state already equals target, it
            // animates progress back to 0.
            7 -> {
                val target = this.firstArg as TargetState?
                val host = this.receiver as TransitionHost

                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        val scope = this.value as CoroutineScope?
                        val current = host.currentState
                        val progress = host.progress

                        // areEqual compares current's value with target: not equal leads to the
                        // seek, and equal leads to the rewind animation.
                        if (!StringUtils.areEqual(current.getValue(), target)) {
                            this.state = 1
                            val transition = host.activeTransition
                            // Without an active transition there is nothing to seek, and the body
                            // finishes at once with Unit.
                            val outcome = if (transition == null) {
                                unit
                            } else {
                                val mutated = Mutations.mutate(
                                    host.mutex,
                                    SeekLambda(transition, host, target, null),
                                    this
                                )
                                if (mutated !== coroutine_suspended) unit else mutated
                            }
                            // Any result other than the suspended marker finishes with Unit; a
                            // suspended mutate falls through to return the marker.
                            if (outcome !== coroutine_suspended) return unit
                        } else {
                            // Converts nanoseconds to milliseconds by integer division; for
                            // example, 300,000,000 ns gives 300 ms.
                            val durationMillis =
                                ((secondArg as TimedTransition).totalDurationNanos.getValue() as Number).toLong() / 1000000L
                            val fraction = progress.getFloatValue()
                            // The tween length scales with how far progress has gone. A progress
                            // of 0.5 over 300 ms gives a 150 ms tween from 0.5 down to 0.
                            val spec = AnimationSpecs.tween((progress.getFloatValue() * durationMillis).toInt(), 0, null, 6)
                            val callback = ProgressCallback(scope, host, target)
                            this.state = 2
                            if (ValueAnimations.animate(fraction, 0.0f, spec, callback, this, 4) !== coroutine_suspended) {
                                return unit
                            }
                        }
                        return coroutine_suspended
                    }

                    // Once resumed, both the seek and the animation end the body with Unit.
                    1, 2 -> {
                        Stdlib.throwOnFailure(result)
                        return unit
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Case 8 hands the back progress to onBack as a flow, then requires that the flow was
            // collected.
            8 -> {
                val completed: BooleanRef
                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        // Non-predictive sources finish immediately without calling onBack.
                        if (!(receiver as BackEventSource).isPredictive) return unit

                        completed = BooleanRef()
                        val onBack = this.firstArg as Function2

                        val channel = (secondArg as BackInstance).progressChannel
                        val progressFlow = ChannelFlowAdapter(channel, true)
                        // completed is shared with the marker wrapped around the progress flow,
                        // and the check after onBack reads it.
                        val marker = CompletionMarker(completed, null)
                        val flow = CompletionFlow(progressFlow, marker)

                        // value holds completed across the suspension so that state 1 can read it
                        // back.
                        this.value = completed
                        this.state = 1
                        if (onBack.invoke(flow, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }

                    1 -> {
                        completed = value as BooleanRef
                        Stdlib.throwOnFailure(result)
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // If the flag is still false after onBack returns, the body raises the
                // progress-flow state error instead of finishing.
                if (completed.element) return unit
                Failures.throwIllegalState("You must collect the progress flow")
                return null
            }

            // Case 0 runs, inside coroutineScope, a ScopedLambda built from the scope and the
            // three captures.
            0 -> {
                when (state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)

                        val scopeBody = ScopedLambda(
                            this.value as HandlerScope?,
                            this.receiver as Function1?,
                            this.firstArg as HandlerState?,
                            this.secondArg as HandlerConfig?,
                            null, 0
                        )

                        this.state = 1
                        if (Coroutines.coroutineScope(scopeBody, this) === coroutine_suspended) return coroutine_suspended
                    }

                    1 -> {
                        Stdlib.throwOnFailure(result)
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The body has no Unit return. After coroutineScope returns, throwNothingValue is
                // called, and null follows it.
                Failures.throwNothingValue()
                return null
            }

            // Case 9 sends text through the SnackbarState, then resets the pending flags in the UI
            // state.
            9 -> {
                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        // A message is sent only while an action is pending. Afterwards the
                        // pending flags are cleared with copy, mask 15.
                        if (!((this.secondArg as MutableValue).getValue() as UiState).actionPending) return unit

                        // value carries the SnackbarState and receiver carries the text; both are
                        // captures that create carries over.
                        val sender = this.value as SnackbarState
                        val text = this.receiver as String?
                        this.state = 1
                        if (sender.send(TextMessage(text), this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }

                    1 -> {
                        Stdlib.throwOnFailure(result)
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached both without suspending and after a suspended send resumes in state 1,
                // so the reset follows every send. The early return above skips it.
                val stateFlow = (this.firstArg as UiStateHolder).uiState
                stateFlow.updateState(
                    null,
                    UiState.copy(stateFlow.getValue() as UiState?, false, null, null, null, false, 15)
                )
                return unit
            }

            // Case 10 keeps one current Session in holder. A new session replaces the old one,
            // whose job is cancelled and joined before secondArg runs on the new session's value.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = firstArg as AtomicReference<Session?>
                val session: Session

                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)

                        val scope = this.value as CoroutineScope

                        // Session pairs the job of this scope with what receiver produces from the
                        // scope.
                        session = Session(
                            Stdlib.jobOf(scope.getCoroutineContext()),
                            (this.receiver as Function1).invoke(scope)
                        )

                        // getAndSet publishes the new session before the old one is stopped, so a
                        // later caller finds this session to cancel.
                        val previous = holder.getAndSet(session)

                        if (previous != null) {
                            val previousJob = previous.job
                            this.value = session
                            this.state = 1
                            // Cancel comes before join, so this body waits for the replaced job to
                            // end before its own block starts. value keeps session for state 1.
                            previousJob.cancel(null)
                            if (previousJob.join(this) === coroutine_suspended) return coroutine_suspended
                        }
                    }

                    1 -> {
                        session = this.value as Session
                        Stdlib.throwOnFailure(result)
                    }

                    // State 2 is the return from block. The session is cleared on both failure and
                    // success, and block's result becomes this body's result.
                    2 -> {
                        session = this.value as Session
                        try {
                            Stdlib.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // The loop repeats only while compareAndSet fails yet holder still
                            // refers to session. It stops once session is cleared, or once a newer
                            // session has taken its place; that newer session is left in holder.
                            while (!holder.compareAndSet(session, null) && holder.get() === session) {}
                            throw e
                        }
                        while (!holder.compareAndSet(session, null) && holder.get() === session) {}
                        return result
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                var outcome: Any? = null
                try {
                    val block = this.secondArg as Function2
                    val sessionValue = session.value
                    this.value = session
                    this.state = 2
                    // block receives session.value. Setting state 2 and value = session lets the
                    // resume path clear the right session.
                    outcome = block.invoke(sessionValue, this)
                    if (outcome === coroutine_suspended) return coroutine_suspended
                } catch (e: Throwable) {
                    while (!holder.compareAndSet(session, null) && holder.get() === session) {}
                    throw e
                }

                // Clear the current session only while it is still this one.
                while (!holder.compareAndSet(session, null) && holder.get() === session) {}
                return outcome
            }

            // Case 3 runs the bring-into-view animation through the scrolling logic and settles
            // pending requests when it stops.
            3 -> {
                val host = this.receiver as ContentInViewHost
                val requests = host.pendingRequests

                val resumed: Boolean
                var animationJob: JobHandle? = null
                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        // Only the first entry needs the scope's job, which is passed to the
                        // animation. On resume, animationJob stays null and is not read.
                        animationJob = Stdlib.jobOf((this.value as CoroutineScope).getCoroutineContext())
                        resumed = false
                    }

                    1 -> {
                        resumed = true
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                try {
                    if (resumed) {
                        Stdlib.throwOnFailure(result)
                    } else {
                        // isAnimationRunning is set before the scroll starts and cleared on every
                        // exit below.
                        host.isAnimationRunning = true
                        val animation = ScopedLambda(
                            this.firstArg as TargetAnimationState?,
                            host,
                            this.secondArg as BringIntoViewBehavior?,
                            animationJob,
                            null,
                            2
                        )
                        this.state = 1
                        // The animation runs through scrollingLogic.scroll under
                        // MutationPriority.Default. state 1 is set first, so a suspended scroll
                        // resumes into the resumed branch.
                        if (host.scrollingLogic.scroll(MutationPriority.Default, animation, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    // Requests are resumed only after the scroll finishes without throwing.
                    requests.resumeAndRemoveAll()
                } catch (e: CancellationException) {
                    host.isAnimationRunning = false
                    requests.cancelAndRemoveAll(e)
                    host.trackingFocusedChild = false
                    throw e
                } catch (e: Throwable) {
                    host.isAnimationRunning = false
                    requests.cancelAndRemoveAll(null)
                    host.trackingFocusedChild = false
                    throw e
                }

                // Success ends with the same three cleanup steps as the failure paths, including
                // cancelAndRemoveAll after the resume above.
                host.isAnimationRunning = false
                requests.cancelAndRemoveAll(null)
                host.trackingFocusedChild = false
                return unit
            }

            // Case 4 carries out one ShareCommand on shared, chosen by its ordinal: 0 collects
            // upstream into shared, 1 does nothing, and 2 resets shared to the initial value.
            4 -> {
                val shared = firstArg as SharedStateFlow

                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        val ordinal = (this.value as ShareCommand).ordinal

                        if (ordinal == 0) {
                            val upstream = this.receiver as SourceFlow
                            this.state = 1
                            if (upstream.collect(shared, this) === coroutine_suspended) return coroutine_suspended
                            return unit
                        }

                        if (ordinal == 1) {
                            return unit
                        }

                        // Resetting is refused with UnsupportedOperationException when the initial
                        // value is the NO_VALUE marker.
                        if (ordinal == 2) {
                            val initialValue = this.secondArg as Float?
                            if ((initialValue as Any?) === InteropHelpers.NO_VALUE) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            shared.updateState(null, initialValue)
                            return unit
                        }

                        // Any other ordinal is reported through throwNoWhenBranchMatched.
                        Failures.throwNoWhenBranchMatched()
                        return null
                    }

                    1 -> {
                        Stdlib.throwOnFailure(result)
                        return unit
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Case 5 starts sharing upstream into shared according to the StartPolicy held in
            // value.
            5 -> {
                val upstream = receiver as SourceFlow
                val shared = firstArg as SharedStateFlow
                when (this.state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)

                        // Policies are compared by identity. eagerly collects at once, and lazily
                        // waits for the first subscription count accepted by
                        // PositiveCountPredicate. Any other policy is driven by commands.
                        val started = this.value as StartPolicy?

                        if (started === StartPolicies.eagerly) {
                            this.state = 1
                            if (upstream.collect(shared, this) === coroutine_suspended) return coroutine_suspended
                            return unit
                        }
                        if (started !== StartPolicies.lazily) {
                            // Commands come from CommandBlock applied with transform-latest to
                            // subscriptionCount and are made distinct by EquivalenceLambda. Each
                            // distinct command runs a fresh case-4 body through LatestBlock.
                            val subscriptions = shared.subscriptionCount()
                            val commandBlock = CommandBlock(started, null)
                            val context = EmptyCoroutineContext
                            val overflow = OverflowPolicy.SUSPEND
                            val commands = TransformLatestFlow(commandBlock, subscriptions, context, -2, overflow)
                            val equivalence = EquivalenceLambda(2, null, 1)
                            val distinctCommands = FlowAdapters.wrap(FlowAdapters.wrap(DistinctFlow(commands, equivalence)))
                            // The case-4 template takes upstream, shared and the initial value;
                            // create supplies its value, the ShareCommand, when invoke runs it.
                            val action = MultiStateSuspendLambda(upstream, shared, secondArg as Float?, null, 4)
                            this.state = 4
                            val latestBlock = LatestBlock(action, null)
                            var collected: Any? = TransformLatestFlow(latestBlock, distinctCommands, context, -2, overflow)
                                .fuse(context, 0, overflow)
                                .collect(NoOpCollector.INSTANCE, this)
                            // The outcome of collecting into NoOpCollector matters only as a
                            // suspension signal; any other result finishes with Unit.
                            if (collected !== coroutine_suspended) collected = unit
                            if (collected === coroutine_suspended) return coroutine_suspended
                            return unit
                        }

                        // Reached only for lazily. State 2 then continues below with collection
                        // once a subscription count passes the predicate.
                        val subscriptions = shared.subscriptionCount()
                        val predicate = PositiveCountPredicate(2, null)
                        this.state = 2
                        if (FlowTerminals.first(subscriptions, predicate, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }

                    1 -> {
                        Stdlib.throwOnFailure(result)
                        return unit
                    }

                    2 -> {
                        Stdlib.throwOnFailure(result)
                    }

                    // Label 3 is the lazily collection and label 4 the command-driven collection;
                    // both end with Unit.
                    3, 4 -> {
                        Stdlib.throwOnFailure(result)
                        return unit
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Lazily starts the same collection as eagerly, but only after the subscription
                // wait above.
                this.state = 3
                if (upstream.collect(shared, this) === coroutine_suspended) return coroutine_suspended
                return unit
            }

            // Case 1 animates animatable to the target in value using the spec held in firstArg,
            // then reports the reached value to the listener in secondArg.
            1 -> {
                val target = this.value
                val animatable = this.receiver as AnimatableValue
                when (state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)

                        // An unchanged target returns early, and the listener is not called.
                        if (StringUtils.areEqual(target, animatable.targetValue.getValue())) return unit
                        val spec = (this.firstArg as MutableValue).getValue() as AnimSpec?
                        this.state = 1
                        if (AnimatableValue.animateTo(animatable, target, spec, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }

                    1 -> {
                        Stdlib.throwOnFailure(result)
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The listener is read after the animation ends, so a listener swapped in
                // meanwhile is the one called; a null listener skips the call.
                val listener = (this.secondArg as MutableValue).getValue() as Function1?
                listener?.invoke(animatable.currentValue())
                return unit
            }

            // Case 2 answers a scroll capture image request. The requested Rect goes to the
            // handler as IntBounds, and the area it returns goes back to the Consumer as a Rect.
            2 -> {
                val capturedArea: Any?
                when (state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        val handler = this.value as ScrollCaptureHandler
                        val session = this.receiver as ScrollCaptureSession?
                        val rect = this.firstArg as Rect
                        // Fields are copied one to one; for example, Rect(0, 100, 1080, 600)
                        // becomes IntBounds(0, 100, 1080, 600).
                        val area = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                        this.state = 1
                        capturedArea = handler.onImageRequest(session, area, this)
                        if (capturedArea === coroutine_suspended) return coroutine_suspended
                    }

                    1 -> {
                        Stdlib.throwOnFailure(result)
                        // On resume, the handler's area is the result passed to this step.
                        capturedArea = result
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // toAndroidRect converts the area back. The consumer is called once per run, after
                // onImageRequest has returned or resumed.
                @Suppress("UNCHECKED_CAST")
                (this.secondArg as Consumer<Any?>).accept(InteropHelpers.toAndroidRect(capturedArea as IntBounds?))
                return unit
            }

            else -> {
                // Case 11 loops over gestures on host with one TapGestureBlock. The block is built
                // from the scope, firstArg, secondArg and a single PressScope for host that is
                // reused across gestures.
                val host = this.receiver as PointerEvents?
                when (state) {
                    0 -> {
                        Stdlib.throwOnFailure(result)
                        val scope = this.value as CoroutineScope?
                        val pressScope = PressScope(host)
                        val gesture = TapGestureBlock(
                            scope,
                            this.firstArg as Function3?,
                            this.secondArg as TapCallback?,
                            pressScope,
                            null
                        )
                        this.state = 1
                        if (GestureLoops.awaitEachGesture(host, gesture, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }

                    1 -> {
                        Stdlib.throwOnFailure(result)
                    }

                    else -> {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The body ends with Unit only when awaitEachGesture returns.
                return unit
            }
        }
    }
}
