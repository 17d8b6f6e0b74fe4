/*
 * Implements one two-argument suspend block whose behaviour depends on stateKind, with captured
 * values kept in receiver, firstArg and secondArg. A call to invoke goes through create, which
 * builds a fresh instance of the same kind, and then starts it with invokeSuspend(Unit). For the
 * kinds that need it, create stores the call's first argument as the new receiver. invokeSuspend
 * picks a branch by stateKind, then uses label to decide whether it is starting (0) or resuming
 * after a suspension point. Before a suspending call, the fields also hold values that the resumed
 * branch reads back.
 */
package unnamed

import android.content.ClipData
import android.view.ActionMode
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// One suspend block class shared by several call sites; stateKind selects the block that runs.
class CoroutineTask2 : SuspendLambda, Function2 {

    /**
     * Resume point of the running instance: 0 means not yet started, and a branch sets it just
     * before a call that may suspend, so the next invokeSuspend continues after that call instead
     * of starting over.
     */
    @JvmField
    var label: Int = 0
    /**
     * Fixed at construction and copied by create, so a fresh instance runs the same branch; values
     * not matched by create are rebuilt as kind 18, and invokeSuspend sends anything outside 0..17
     * to its else branch.
     */
    @JvmField
    val stateKind: Int
    /**
     * Kinds 0, 3, 5 and 10 to 16 get this from invoke's first argument through create, and kinds
     * 1, 2, 4, 6, 7 and 9 capture it at construction. Kinds 8, 16, 17 and 18 also overwrite it
     * with a value needed after a resume.
     */
    @JvmField
    var receiver: Any? = null
    /**
     * Captured value for most kinds; kinds 8, 17 and 18 replace it before suspending with the
     * iterator, the cut action or the value source, and read it back on resume.
     */
    @JvmField
    var firstArg: Any? = null
    /**
     * Captured value for most kinds; kind 4 replaces it with the target holder before suspending
     * and reads it back from here on resume.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * Builds kind 9; note that progress is stored in firstArg and entries in secondArg, the
     * reverse of the parameter order, and create passes them back in the matching order.
     */
    constructor(
        state: TransitionModel,
        entries: MutableStateHolder,
        progress: FloatRef,
        completion: Continuation?,
    ) : super(2, completion) {
        stateKind = 9
        receiver = state
        secondArg = entries
        firstArg = progress
    }

    /**
     * Builds kind 4; secondArg stays null until the first invokeSuspend copies the target into it.
     */
    constructor(
        target: MutableStateHolder,
        manager: SelectionManager,
        completion: Continuation?,
    ) : super(2, completion) {
        stateKind = 4
        receiver = target
        firstArg = manager
    }

    /**
     * Used for kinds 8, 17 and 18, whose branches read only secondArg at start.
     */
    constructor(
        secondArg: Any?,
        completion: Continuation?,
        stateKind: Int,
    ) : super(2, completion) {
        this.stateKind = stateKind
        this.secondArg = secondArg
    }

    /**
     * Used for the kinds whose receiver is supplied per call; create assigns receiver right after
     * this constructor returns, and the instance-level receiver stays null otherwise.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation?,
        stateKind: Int,
    ) : super(2, completion) {
        this.stateKind = stateKind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Used for kinds whose three inputs are all fixed when the block is created, so create copies
     * all of them and ignores the value passed to it.
     */
    constructor(
        receiver: Any?,
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation?,
        stateKind: Int,
    ) : super(2, completion) {
        this.stateKind = stateKind
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * p2 must be the continuation and p1 becomes the value handed to create, so every call runs on
     * a new instance whose label starts at 0; the instance invoke is called on is only read, never
     * advanced.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation, p1) as CoroutineTask2).invokeSuspend(Unit)

    /**
     * Copies the captured fields into a new instance with the given completion; the value argument
     * is used only by kinds 0, 3, 5 and 10 to 16, and the other kinds ignore it.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        when (stateKind) {
            0 -> {
                // Constructor order is firstArg then secondArg, and the receiver is set
                // afterwards, so the new instance reads the per-call scope from receiver.
                val task = CoroutineTask2(firstArg as StateReader, secondArg as MutableStateHolder, completion, 0)
                task.receiver = value
                return task
            }
            // Kinds 1, 2, 6 and 7 keep all three captured values and do not use the per-call
            // value.
            1 -> return CoroutineTask2(receiver as ProfileViewModel, firstArg as String, secondArg as Callback, completion, 1)
            2 -> return CoroutineTask2(receiver as ScrollContainerNode, firstArg as LayoutTarget, secondArg as BoundsSource, completion, 2)
            3 -> {
                val task = CoroutineTask2(firstArg as ValueSink, secondArg as ChannelBackedFlow, completion, 3)
                task.receiver = value
                return task
            }
            // Kind 4 goes back through its own constructor, which also fixes stateKind to 4.
            4 -> return CoroutineTask2(receiver as MutableStateHolder, firstArg as SelectionManager, completion)
            5 -> {
                val task = CoroutineTask2(firstArg as MutationController, secondArg as Function2, completion, 5)
                task.receiver = value
                return task
            }
            6 -> return CoroutineTask2(receiver as MutationController, firstArg as MutationPriority, secondArg as Function2, completion, 6)
            7 -> return CoroutineTask2(receiver as InteractionEmitter, firstArg as UserInteraction, secondArg as Callback?, completion, 7)
            // Only secondArg is copied; receiver and firstArg start null and are filled in by the
            // branch while it runs.
            8 -> return CoroutineTask2(secondArg as ChannelBuffer, completion, 8)
            // Mirrors the kind-9 constructor's argument order, so entries returns to secondArg and
            // progress to firstArg.
            9 -> return CoroutineTask2(receiver as TransitionModel, secondArg as MutableStateHolder, firstArg as FloatRef, completion)
            10 -> {
                val task = CoroutineTask2(firstArg as EventStream, secondArg as ValueSink, completion, 10)
                task.receiver = value
                return task
            }
            11 -> {
                val task = CoroutineTask2(firstArg as InteractionEmitter, secondArg as InteractionHandler, completion, 11)
                task.receiver = value
                return task
            }
            12 -> {
                val task = CoroutineTask2(firstArg as EventFlow, secondArg as ScopeAdapter, completion, 12)
                task.receiver = value
                return task
            }
            13 -> {
                val task = CoroutineTask2(firstArg as ScopeAdapter, secondArg as Function2, completion, 13)
                task.receiver = value
                return task
            }
            14 -> {
                val task = CoroutineTask2(firstArg as StateReader, secondArg as ValueHandler, completion, 14)
                task.receiver = value
                return task
            }
            15 -> {
                val task = CoroutineTask2(firstArg as kotlin.coroutines.CoroutineContext, secondArg as SourceFlow, completion, 15)
                task.receiver = value
                return task
            }
            16 -> {
                val task = CoroutineTask2(firstArg as JobHandle, secondArg as Function2, completion, 16)
                task.receiver = value
                return task
            }
            // Kind 17 copies only the selection manager; the else branch below turns any unmatched
            // kind, negative values included, into kind 18.
            17 -> return CoroutineTask2(secondArg as SelectionManager, completion, 17)
            else -> return CoroutineTask2(secondArg as TargetValueSource, completion, 18)
        }
    }

    /**
     * result is Unit on the first start and the resumed value or failure afterwards; each branch
     * first passes it through Stdlib.throwOnFailure, so an exception from a suspended call is
     * rethrown at its resume point. Returning COROUTINE_SUSPENDED tells the caller that the block
     * will resume later.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (stateKind) {
            // Builds a BlockFlow from a StateReadLambda over the reader, wraps it in DistinctFlow
            // and collects it into a ValueCollector that also receives the channel scope, the
            // reader and the holder. The block ends when that collection returns.
            0 -> {
                val source = firstArg as StateReader
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // A label other than 0 or 1 means the instance was resumed without being
                        // started through invoke; the same guard appears in the other branches,
                        // with the labels each one accepts.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resuming after collect: a failure from the collection is rethrown here,
                    // otherwise the branch falls through and completes with Unit.
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    // The channel scope is the per-call receiver supplied through create.
                    val scope = receiver as SendChannelScope
                    val readLambda = StateReadLambda(source, 0)
                    val blockFlow = BlockFlow(readLambda, null)
                    val distinctFlow = DistinctFlow(blockFlow)
                    val collector = ValueCollector(scope, source, secondArg as MutableStateHolder, 0)
                    // label is set before collect because this instance is the continuation; if
                    // collect suspends, the resumed call takes the label-1 path.
                    this.label = 1
                    if (distinctFlow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // Reached both when collect finishes without suspending and after a label-1
                // resume.
                return Unit
            }
            // Sequence: mark the UI state, refresh the repository (label 1), save the name (label
            // 2), then act on the saved result. Each of the two suspension points resumes into the
            // code just after it.
            1 -> {
                val name = firstArg as String
                val viewModel = receiver as ProfileViewModel
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val saved: Any?
                if (label == 2) {
                    Stdlib.throwOnFailure(result)
                    // On resume after saving, the result arrives wrapped in a Result and its
                    // value is taken before it is checked.
                    saved = (result as Result).value
                } else {
                    if (label != 0) {
                        if (label != 1) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Stdlib.throwOnFailure(result)
                    } else {
                        Stdlib.throwOnFailure(result)
                        val state = viewModel.uiState
                        // The first copy argument is true here and false in the two later updates,
                        // so the state holds true only while refresh and save are in progress.
                        state.compareAndSet(null, ProfileUiState.copy(state.getValue() as ProfileUiState, true, null, null, null, false, 28))
                        val repository = viewModel.repository
                        this.label = 1
                        if (repository.refresh(this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached on a fresh start once refresh returns without suspending, and after
                    // a label-1 resume.
                    val repository = viewModel.repository
                    this.label = 2
                    // saved is COROUTINE_SUSPENDED when saving suspends; otherwise it is the value
                    // tested below, the same value that a label-2 resume takes from the Result.
                    saved = repository.saveName(name, this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                val onSaved = secondArg as Callback
                // The name is persisted and onSaved is called only when saved is not a
                // ResultFailure; Editor.apply updates the preferences in memory and writes them to
                // disk in the background.
                if (saved !is ResultFailure) {
                    val store = viewModel.preferenceStore
                    store.preferences().edit().putString("real_name", name).apply()
                    onSaved.invoke()
                }
                // The failure check runs after the success branch on every path, and the message
                // is copied into the state only when exceptionOrNull returns a throwable.
                val failure = Result.exceptionOrNull(saved)
                if (failure != null) {
                    val state = viewModel.uiState
                    state.compareAndSet(null, ProfileUiState.copy(state.getValue() as ProfileUiState, false, failure.message, null, null, false, 29))
                }
                // This final update runs whether saving succeeded or failed, and resets the first
                // copy argument to false.
                val state = viewModel.uiState
                state.compareAndSet(null, ProfileUiState.copy(state.getValue() as ProfileUiState, false, null, null, null, false, 30))
                return Unit
            }
            // Handles one bring-into-view request. It returns at once when the target bounds are
            // null or already visible. Otherwise it queues a request and suspends until the
            // request's continuation is resumed or cancelled.
            2 -> {
                val unit = Unit
                val node = receiver as ScrollContainerNode
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    val handler = node.bringIntoViewNode
                    // BoundsLambda recomputes the target rectangle from the node, layout target
                    // and bounds source each time it is invoked, so the code below may see
                    // different bounds on each call.
                    val boundsLambda = BoundsLambda(node, firstArg as LayoutTarget, secondArg as BoundsSource)
                    // Set before the continuation is created, because the CancellableTask wraps
                    // this instance and resuming it re-enters invokeSuspend with label 1.
                    this.label = 1
                    // A null result, or bounds already inside handler.viewportSize, skips the
                    // queue and completes with Unit.
                    val bounds = boundsLambda.invoke()
                    var outcome: Any?
                    if (bounds != null && !handler.isVisible(bounds, handler.viewportSize)) {
                        // Built on the intercepted form of this continuation, so the branch
                        // suspends on the CancellableTask's result rather than returning directly.
                        val continuation = CancellableTask(1, RuntimeHelpers.intercepted(this))
                        continuation.initCancellability()
                        val request = BringRequest(boundsLambda, continuation)
                        val queue = handler.pendingRequests
                        val requests = queue.requests
                        // The bounds are read again when queuing; if they are now null the request
                        // is resumed immediately and never enters the queue.
                        val requestBounds = boundsLambda.invoke()
                        if (requestBounds == null) {
                            continuation.resumeWith(unit)
                        } else {
                            // The cancellation handler receives the queue and this request, and is
                            // registered before the request is inserted.
                            continuation.invokeOnCancellation(KindLambda(12, queue, request))
                            // Scans the queue from the last request back to index 0; with an empty
                            // queue, first is 0 and last is -1, so the loop is skipped and the
                            // request goes to the front.
                            val range = Stdlib.until(0, requests.size)
                            val first = range.first
                            var index = range.last
                            var inserted = false
                            if (first <= index) {
                                while (true) {
                                    // Each queued request's bounds are recomputed; a request whose
                                    // bounds are now null is passed over.
                                    val current = (requests.content[index] as BringRequest).bounds.invoke()
                                    if (current != null) {
                                        val intersection = requestBounds.intersect(current)
                                        // The new rectangle lies inside the current one, so the
                                        // request is placed right after it. Example: with [A, B]
                                        // and the new area inside B (index 1), it is inserted at
                                        // index 2.
                                        if (intersection == requestBounds) {
                                            index++
                                            requests.add(index, request)
                                            inserted = true
                                            break
                                        }
                                        // The current request's area is not contained in the new
                                        // one, so the request at this index is cancelled with the
                                        // cause below, and the scan then moves toward the front.
                                        if (intersection != current) {
                                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var last = requests.size - 1
                                            if (index <= last) {
                                                while (true) {
                                                    (requests.content[index] as BringRequest).continuation.cancel(cause)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last--
                                                }
                                            }
                                        }
                                    }
                                    // The scan stops after index 0 has been checked.
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // No queued request contained the new area, so it goes to the front of
                            // the queue.
                            if (!inserted) {
                                requests.add(0, request)
                            }
                            // Starts the animation only when none is running; a running animation
                            // is expected to take the newly queued request.
                            if (!handler.isAnimationRunning) {
                                handler.launchAnimation()
                            }
                        }
                        // getResult returns COROUTINE_SUSPENDED while the request is pending; any
                        // other value is replaced by Unit.
                        outcome = continuation.getResult()
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    } else {
                        outcome = unit
                    }
                    // Suspends until the request's continuation resumes this instance with label
                    // 1.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Turns the flow into a channel inside the per-call scope and emits everything from it
            // into the sink, then completes.
            3 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val sink = firstArg as ValueSink
                    // produceIn starts a producer in the given scope, so the channel's lifetime is
                    // bound to that scope.
                    val channel = (secondArg as ChannelBackedFlow).produceIn(scope)
                    this.label = 1
                    val emitted = Coroutines.emitAllImpl(sink, channel, true, this)
                    // A non-suspended result from emitAllImpl is normalised to Unit before the
                    // suspension check.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Computes a value from the selection manager and writes it into the target holder, on
            // the first pass or after a resume.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val target: MutableStateHolder
                val computed: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the holder is read from secondArg, where the first pass stored it,
                    // and the computed value is the resumed result.
                    target = secondArg as MutableStateHolder
                    Stdlib.throwOnFailure(result)
                    computed = result
                } else {
                    Stdlib.throwOnFailure(result)
                    target = receiver as MutableStateHolder
                    val manager = firstArg as SelectionManager
                    // Stored before suspending so the label-1 path can find the holder without
                    // reading receiver.
                    secondArg = target
                    this.label = 1
                    computed = SelectionQueries.compute(manager, this)
                    if (computed === suspended) {
                        return suspended
                    }
                }
                // Reached on both paths; the holder is written only after compute has produced a
                // value.
                target.setValue(computed)
                return Unit
            }
            // Runs a caller block with isRunning set to true and restores it to false on every
            // exit: normal completion, an exception thrown directly, or a failed resume.
            5 -> {
                // Read on every entry, so a resumed call updates the same holder that the first
                // pass set.
                val running = (firstArg as MutationController).isRunning
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered on resume also clears the flag before it propagates.
                    try {
                        Stdlib.throwOnFailure(result)
                    } catch (failure: Throwable) {
                        running.setValue(false)
                        throw failure
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val scope = receiver as ActionScope
                    // Set before the block runs, and it stays true across a suspension until the
                    // block resumes or fails.
                    running.setValue(true)
                    try {
                        val block = secondArg as Function2
                        this.label = 1
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    } catch (failure: Throwable) {
                        running.setValue(false)
                        throw failure
                    }
                }
                // Normal completion on either path clears the flag.
                running.setValue(false)
                return Unit
            }
            // Runs a mutation through MutateWithBlock inside coroutineScope, using the
            // controller's mutex and mutation scope together with the given priority.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    val controller = receiver as MutationController
                    val mutex = controller.mutex
                    val scope = controller.mutationScope
                    val priority = firstArg as MutationPriority
                    // Wraps the caller block in a kind-5 instance with no completion, so the block
                    // runs with the running flag; any invoke on it goes through create and runs a
                    // fresh copy.
                    val block = CoroutineTask2(controller, secondArg as Function2, null, 5)
                    this.label = 1
                    // Completes only after coroutineScope returns, which includes any suspension
                    // of the mutation.
                    if (Coroutines.coroutineScope(MutateWithBlock(priority, mutex, block, scope, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Emits the interaction and runs the optional callback afterwards.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    val emitter = receiver as InteractionEmitter
                    val interaction = firstArg as UserInteraction
                    this.label = 1
                    // If emit throws or a failure arrives on resume, the callback below is
                    // skipped.
                    if (emitter.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // The callback runs after emit has finished, whether that happened directly or
                // after a resume.
                val onDone = secondArg as Callback?
                if (onDone != null) {
                    onDone.invoke()
                }
                return Unit
            }
            // Drains a channel. For each element, it resets ApplyScheduler.scheduled and sends
            // snapshot apply notifications when the global snapshot has modified entries. The
            // channel is cancelled on normal exit and on failure.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val channel: ReceivableChannel
                lateinit var iterator: ChannelCursor
                var hasNext: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the iterator and channel are restored from the fields saved before
                    // the last hasNext call.
                    iterator = firstArg as ChannelCursor
                    channel = receiver as ReceivableChannel
                } else {
                    Stdlib.throwOnFailure(result)
                    channel = secondArg as ChannelBuffer
                }
                try {
                    if (label != 0) {
                        Stdlib.throwOnFailure(result)
                        // The resumed value is the Boolean answer to the pending hasNext.
                        hasNext = result
                    } else {
                        // First pass: the cursor is created and saved with the channel, so a
                        // suspended hasNext can be resumed.
                        iterator = ChannelCursor(channel as ChannelBuffer)
                        receiver = channel
                        firstArg = iterator
                        this.label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    // Ends when hasNext reports false; each element is only consumed by next, and
                    // its value is not used.
                    while (hasNext as Boolean) {
                        iterator.next()
                        // Reset for every element before the modification check below.
                        ApplyScheduler.scheduled.set(false)
                        // Reads the global snapshot's modified set under Snapshots.lock; a null or
                        // empty set means there are no changes to announce.
                        val hasChanges = synchronized(Snapshots.lock) {
                            val modified = Snapshots.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                        // Notifications are sent only when there are changes, so empty rounds cost
                        // just the locked check.
                        if (hasChanges) {
                            Snapshots.sendApplyNotifications()
                        }
                        receiver = channel
                        firstArg = iterator
                        this.label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (failure: Throwable) {
                    // The failure is rethrown after the finally block has cancelled the channel.
                    try {
                        throw failure
                    } finally {
                        // A CancellationException is used as the cause unchanged. Any other
                        // failure, for example an IllegalStateException, is wrapped in a new
                        // CancellationException with the original as its cause.
                        var cause: CancellationException? = null
                        if (failure is CancellationException) {
                            cause = failure
                        }
                        if (cause == null) {
                            cause = CancellationException("Channel was consumed, consumer had failed")
                            cause.initCause(failure)
                        }
                        // Cancelling here stops the channel from being used further after the
                        // consumer failed.
                        channel.cancel(cause)
                    }
                }
                // Normal end of iteration: the channel is cancelled with no cause.
                channel.cancel(null)
                return Unit
            }
            // Animates the transition toward the entry just below the top of the back stack, using
            // a progress value read once at start.
            9 -> {
                val entries: StateReader = secondArg as MutableStateHolder
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    // The entry at size - 2 requires at least two entries; with three entries it
                    // picks index 1, and with a single entry the index is -1.
                    val previous = (entries.getValue() as List<*>).get((entries.getValue() as List<*>).size - 2) as BackStackEntry
                    val state = receiver as TransitionModel
                    // The progress is read once, so changes to the FloatRef during the animation
                    // are not picked up.
                    val progress = (firstArg as FloatRef).floatValue()
                    this.label = 1
                    if (state.animateTo(progress, previous, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Collects the event stream with the per-call scope and the sink; a label-1 resume
            // completes the block.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        Stdlib.throwOnFailure(result)
                        return Unit
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    // Both the scope and the sink are passed to collect along with this
                    // continuation.
                    val scope = receiver as CoroutineScope
                    val stream = firstArg as EventStream
                    val collector = secondArg as ValueSink
                    this.label = 1
                    // The call's result is not inspected; this block always reports suspension here.
                    stream.collect(scope, collector, this)
                    return suspended
                }
            }
            // Collects the emitter's interactions through a CollectorLambda bound to the handler
            // and the per-call scope.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        Stdlib.throwOnFailure(result)
                        return Unit
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    Stdlib.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    // The interactions flow is taken from the emitter each time the block starts.
                    val interactions = (firstArg as InteractionEmitter).interactions
                    val collector = CollectorLambda(3, secondArg as InteractionHandler, scope)
                    this.label = 1
                    // The call's result is not inspected; this block always reports suspension here.
                    SharedEventFlow.collect(interactions, collector, this)
                    return suspended
                }
            }
            // Collects the event flow with a handler that combines the per-call step scope with
            // the adapter.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    val stepScope = receiver as StepScope
                    val events = firstArg as EventFlow
                    // The handler is created fresh on each start, so it always carries the current
                    // step scope.
                    val handler = KindLambda(28, stepScope, secondArg as ScopeAdapter)
                    this.label = 1
                    if (events.collect(handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Stores the per-call action scope in the adapter, then runs the block with the
            // adapter's step scope as its receiver.
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    val scope = receiver as ActionScope
                    val adapter = firstArg as ScopeAdapter
                    // The assignment comes before the block call, so anything reading
                    // adapter.actionScope while the block runs sees this scope.
                    adapter.actionScope = scope
                    val block = secondArg as Function2
                    val stepScope = adapter.stepScope
                    this.label = 1
                    // The block receives the adapter's stepScope, not the action scope itself.
                    if (block.invoke(stepScope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Same pipeline as kind 0 (read lambda, BlockFlow, DistinctFlow), but collected into a
            // CollectorLambda bound to the value handler and the per-call scope.
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    // The StateReadLambda is built with a different second argument than in kind
                    // 0.
                    val readLambda = StateReadLambda(firstArg as StateReader, 1)
                    val blockFlow = BlockFlow(readLambda, null)
                    val distinctFlow = DistinctFlow(blockFlow)
                    val collector = CollectorLambda(5, secondArg as ValueHandler, scope)
                    this.label = 1
                    if (distinctFlow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Sends the source flow's values into the channel scope, either on the current
            // coroutine or inside withContext, depending on the captured context.
            15 -> {
                val source = secondArg as SourceFlow
                val context = firstArg as kotlin.coroutines.CoroutineContext
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label == 0) {
                    Stdlib.throwOnFailure(result)
                    val scope = receiver as SendChannelScope
                    // When the captured context equals EmptyCoroutineContext, the source is
                    // collected directly with label 1. Any other context goes through withContext
                    // with label 2.
                    if (StringUtils.areEqual(context, EmptyCoroutineContext)) {
                        val collector = SendingCollector(scope, 0)
                        this.label = 1
                        if (source.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // ContextLambda receives the source and the channel scope and runs inside
                        // the given context.
                        val block = ContextLambda(source, scope, null, 23)
                        this.label = 2
                        if (Coroutines.withContext(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    // Both suspension points resume into the same exit, so labels 1 and 2 are
                    // handled together.
                    if (label != 1 && label != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Stdlib.throwOnFailure(result)
                }
                return Unit
            }
            // Waits for the job to finish, then runs the block with the per-call scope as its
            // receiver; the label-2 resume completes directly.
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val scope: CoroutineScope
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            Stdlib.throwOnFailure(result)
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After join resumes, the scope is read back from receiver, where the first
                    // pass left it.
                    scope = receiver as CoroutineScope
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    scope = receiver as CoroutineScope
                    val job = firstArg as JobHandle
                    // The scope is kept in receiver across join, so the label-1 path can recover
                    // it.
                    receiver = scope
                    this.label = 1
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
                val block = secondArg as Function2
                // Cleared before the block runs; no resume path after label 2 reads it.
                receiver = null
                this.label = 2
                // The block's own suspension resumes through the label-2 case, which returns Unit.
                if (block.invoke(scope, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Builds the selection toolbar's actions and screen rectangle, then shows a new
            // floating action mode or refreshes the existing one. It returns early when the
            // manager is disabled or its text state lacks focus.
            17 -> {
                val unit = Unit
                val manager = secondArg as SelectionManager
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val onCopy: SelectionAction?
                val onCut: SelectionAction?
                var clipResult: Any? = null
                // Becomes true only when the clipboard was read; without a read, paste is never
                // offered.
                var clipRead = false
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the copy and cut actions are restored from the fields saved
                    // before the clipboard read.
                    onCut = firstArg as SelectionAction?
                    onCopy = receiver as SelectionAction?
                    Stdlib.throwOnFailure(result)
                    clipResult = result
                    clipRead = true
                } else {
                    Stdlib.throwOnFailure(result)
                    // A disabled manager shows nothing and leaves any existing toolbar unchanged.
                    if (!manager.isEnabled()) {
                        return unit
                    }
                    val textState = manager.textState
                    // Without a text state the focus check is skipped; with one, the toolbar is
                    // shown only while it has focus.
                    if (textState != null && !(textState.hasFocus.getValue() as Boolean)) {
                        return unit
                    }
                    // Copy needs a non-collapsed selection.
                    if (!TextRanges.isCollapsed(manager.value().selection)) {
                        onCopy = SelectionAction(manager, 1)
                    } else {
                        onCopy = null
                    }
                    // Cut also needs the field to be editable.
                    if (!TextRanges.isCollapsed(manager.value().selection) && manager.isEditable()) {
                        onCut = SelectionAction(manager, 2)
                    } else {
                        onCut = null
                    }
                    // The clipboard is consulted only for editable fields that have a clipboard.
                    if (manager.isEditable()) {
                        val clipboard = manager.clipboard
                        if (clipboard != null) {
                            // Saved before label 1 so that a resumed call can rebuild onCopy and
                            // onCut from the fields.
                            receiver = onCopy
                            firstArg = onCut
                            this.label = 1
                            // The platform primary clip is read directly; when it is null,
                            // clipResult stays null and paste is not offered.
                            val primaryClip: ClipData? = clipboard.platform.clipboardManager.primaryClip
                            if (primaryClip != null) {
                                clipResult = ClipContent(primaryClip)
                            } else {
                                clipResult = null
                            }
                            if (clipResult === suspended) {
                                return suspended
                            }
                            // Marks that the clipboard was actually read on this pass.
                            clipRead = true
                        }
                    }
                }
                val onPaste: SelectionAction?
                if (clipRead) {
                    val clip = clipResult as ClipContent?
                    if (clip != null && clip.clipData.getDescription().hasMimeType("text/*")) {
                        onPaste = SelectionAction(manager, 3)
                    } else {
                        onPaste = null
                    }
                } else {
                    // Not editable or no clipboard, so paste is not offered.
                    onPaste = null
                }
                // Select-all is offered when the selection does not cover the whole text. Example:
                // in "hello" (length 5), a 0..5 selection has length 5 and gets none, while a
                // collapsed caret (length 0) gets select-all.
                val onSelectAll = if (TextRanges.length(manager.value().selection) != manager.value().annotatedString.text.length) SelectionAction(manager, 4) else null
                // Autofill needs an editable field with a collapsed selection.
                val onAutofill = if (manager.isEditable() && TextRanges.isCollapsed(manager.value().selection)) SelectionAction(manager, 0) else null
                // With no toolbar, the actions are computed but nothing is shown.
                val toolbar = manager.textToolbar
                if (toolbar != null) {
                    val textState = manager.textState
                    val rect: Bounds
                    if (textState != null) {
                        var visibleState: TextFieldModel? = null
                        // A stale layout gives a zero rectangle instead of positions from outdated
                        // layout data.
                        if (!textState.isLayoutStale) {
                            visibleState = textState
                        }
                        if (visibleState != null) {
                            // The selection packs start in the high 32 bits and end in the low 32
                            // bits. Example: (3 shl 32) or 7 gives original offsets 3 and 7, which
                            // are then mapped to transformed offsets.
                            val start = manager.offsetMapping.originalToTransformed((manager.value().selection shr 32).toInt())
                            val end = manager.offsetMapping.originalToTransformed((manager.value().selection and 0xffffffffL).toInt())
                            // Positions are packed with x in the high 32 bits and y in the low 32 bits.
                            val startCoordinates = manager.textState?.layoutCoordinates()
                            // Missing layout coordinates give 0L, which unpacks to x = 0.0f and y
                            // = 0.0f, because zero bits decode to 0.0f.
                            val startHandle: Long
                            if (startCoordinates != null) {
                                // The handle position is converted from the text layout's local
                                // coordinates to root coordinates.
                                startHandle = startCoordinates.localToRoot(manager.handlePosition(true))
                            } else {
                                startHandle = 0L
                            }
                            val endCoordinates = manager.textState?.layoutCoordinates()
                            val endHandle: Long
                            if (endCoordinates != null) {
                                endHandle = endCoordinates.localToRoot(manager.handlePosition(false))
                            } else {
                                endHandle = 0L
                            }
                            // Computes the root y of the cursor top at the start offset. The local
                            // point is packed as x = 0 and y = top, and the low 32 bits of the
                            // converted value give the root y.
                            val startTopCoordinates = manager.textState?.layoutCoordinates()
                            val startTop: Float
                            if (startTopCoordinates != null) {
                                val layout = visibleState.layoutResult()
                                // A missing layout result uses 0.0f as the local cursor top.
                                val top = if (layout != null) layout.paragraphs.cursorRect(start).top else 0.0f
                                // Only the low 32 bits of the converted point are used, so the
                                // converted x is dropped.
                                startTop = Float.fromBits((startTopCoordinates.localToRoot((0.0f.toRawBits().toLong() shl 32)
                                        or (top.toRawBits().toLong() and 0xffffffffL)) and 0xffffffffL).toInt())
                            } else {
                                startTop = 0.0f
                            }
                            // Same conversion for the end offset; packing with the shifts in the
                            // other order gives the same (x = 0, y = top) value.
                            val endTopCoordinates = manager.textState?.layoutCoordinates()
                            val endTop: Float
                            if (endTopCoordinates != null) {
                                val layout = visibleState.layoutResult()
                                val top = if (layout != null) layout.paragraphs.cursorRect(end).top else 0.0f
                                val zeroBits = 0.0f.toRawBits().toLong()
                                // As with the start value, only the converted y is kept.
                                endTop = Float.fromBits((endTopCoordinates.localToRoot((top.toRawBits().toLong()
                                        and 0xffffffffL) or (zeroBits shl 32)) and 0xffffffffL).toInt())
                            } else {
                                endTop = 0.0f
                            }
                            // Left and right are the smaller and larger handle x. Example: handles
                            // at x 40 and 10 give left 10 and right 40.
                            val startXBits = (startHandle shr 32).toInt()
                            val startX = Float.fromBits(startXBits)
                            val endXBits = (endHandle shr 32).toInt()
                            val left = Math.min(startX, Float.fromBits(endXBits))
                            val right = Math.max(Float.fromBits(startXBits), Float.fromBits(endXBits))
                            // The top is the higher of the two converted cursor tops, meaning the
                            // smaller y value.
                            val top = Math.min(startTop, endTop)
                            // The lower handle y is taken from the low 32 bits of each packed
                            // handle position.
                            val lowest = Math.max(Float.fromBits((startHandle and 0xffffffffL).toInt()),
                                    Float.fromBits((endHandle and 0xffffffffL).toInt()))
                            // The bottom extends below the lower handle by density times 25.
                            // Example: handle y values 100 and 120 at density 2.0 give a bottom of
                            // 120 + 50 = 170.
                            val bottom = visibleState.textDelegate.density.densityValue() * 25.0f + lowest
                            rect = Bounds(left, top, right, bottom)
                        } else {
                            rect = Bounds.ZERO
                        }
                    } else {
                        rect = Bounds.ZERO
                    }
                    // The callback's rectangle and actions are replaced on every pass, so both a
                    // new action mode and a refreshed one see the current values.
                    val platformToolbar = toolbar
                    val callback = platformToolbar.callback
                    callback.rect = rect
                    callback.onCopy = onCopy
                    callback.onCut = onCut
                    callback.onPaste = onPaste
                    callback.onSelectAll = onSelectAll
                    callback.onAutofill = onAutofill
                    val actionMode: ActionMode? = platformToolbar.actionMode
                    // With no action mode yet, the status is set to Shown and a new mode is
                    // started from the view with a FloatingCallback that wraps the callback.
                    if (actionMode == null) {
                        platformToolbar.status = ToolbarStatus.Shown
                        platformToolbar.actionMode = platformToolbar.view.startActionMode(FloatingCallback(callback), 1)
                    } else {
                        // An existing action mode is invalidated so that it queries the updated
                        // callback again instead of being recreated.
                        actionMode.invalidate()
                    }
                }
                return unit
            }
            else -> {
                // Registers the source with the shared read observer, takes the state's mutex,
                // then under the lock publishes the read value and resumes any pending waiter.
                var source = secondArg as TargetValueSource
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val mutex: SuspendMutex
                // On the first pass the mutex comes from the state; on resume it is restored from
                // receiver.
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The source and mutex were saved before lock suspended, and are read back
                    // here after the lock is acquired.
                    source = firstArg as TargetValueSource
                    mutex = receiver as SuspendMutex
                    Stdlib.throwOnFailure(result)
                } else {
                    Stdlib.throwOnFailure(result)
                    // Observation is registered with ObserverCallbacks.onChanged and
                    // state.readBlock before locking, and it happens only on the first pass.
                    val state = source as TransitionModel
                    (SnapshotObservers.observer.getValue() as ReadObserver).observeReads(state, ObserverCallbacks.onChanged, state.readBlock)
                    // The mutex is stored in receiver and the source in firstArg before lock is
                    // called, so the label-1 path can restore both.
                    mutex = state.mutex
                    receiver = mutex
                    firstArg = source
                    this.label = 1
                    if (mutex.lock(this) === suspended) {
                        return suspended
                    }
                }
                // Runs with the mutex held; readValue is called once for currentValue and once
                // more for the pending resume.
                try {
                    (source as TransitionModel).currentValue = source.readValue()
                    // A pending continuation is resumed with a freshly read value; without one,
                    // only currentValue is updated.
                    val pending = source.pendingResume
                    if (pending != null) {
                        pending.resumeWith(source.readValue())
                    }
                    // Cleared after resuming, so the same continuation is not resumed again.
                    source.pendingResume = null
                } finally {
                    // The unlock is in finally, so the mutex is released even when readValue or
                    // resumeWith throws.
                    mutex.unlock(null)
                }
                return Unit
            }
        }
    }
}
