/*
 * Drives MultiStateSuspendLambda and related coroutine pieces by hand, without a dispatcher. Each
 * test invokes a lambda with a Done completion and a context holding fakes, then calls advance on
 * a Timer or tick on Frames to resume it. Timer hands continuations back unchanged, and Frames
 * resumes them directly, so every resumption runs inline inside those calls. Assertions made right
 * after them therefore see the finished step. A return of mark means the call suspended; any other
 * value is the finished result. Most tests are named after the number passed last to the lambda.
 */
package unnamed

import android.content.ContextWrapper
import android.content.SharedPreferences
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.*
import org.junit.Test

/**
 * The suspension marker, checked with assertSame to show that a call suspended.
 */
private val mark = COROUTINE_SUSPENDED
private val unit = Unit

class MultiStateSuspendLambdaTest {
    /**
     * Only records the result it is given; its context is where the code under test finds fakes
     * such as Timer, Frames or a JobHandle.
     */
    private class Done(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation {
        var result: kotlin.Result<Any?>? = null
        override fun resumeWith(result: kotlin.Result<Any?>) = run { this.result = result }
    }

    private class Timer : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor, DelayProvider {
        /**
         * Virtual milliseconds that only advance moves.
         */
        var now = 0L
        private val due = ArrayList<Pair<Long, CancellableTask>>()
        override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>) = continuation
        /**
         * Due time is now plus the delay: at now 500, a 1000 ms delay falls due at 1500.
         */
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableTask) = run { due += now + timeMillis to continuation }
        fun advance(ms: Long) {
            now += ms
            // Due entries are copied and removed before any is resumed, so a delay scheduled
            // during a resumption waits for the next advance even if it is already due.
            due.filter { it.first <= now }.also { due.removeAll(it) }.forEach { it.second.resumeWith(unit) }
        }
    }

    private class Frames : ContextHelpers.FrameClock {
        private val waiting = ArrayList<Pair<(Long) -> Any?, Continuation>>()
        /**
         * Always suspends, queuing the callback with its continuation.
         */
        override fun awaitFrame(onFrame: (Long) -> Any?, continuation: Continuation): Any? = mark.also { waiting += onFrame to continuation }
        /**
         * For each time in turn the queue is copied and cleared. Each callback then gets that time
         * in nanoseconds, so 1000 becomes 1_000_000_000. Its continuation resumes with the
         * callback's result or thrown exception. A continuation that awaits again joins the fresh
         * queue and waits for the next time.
         */
        fun tick(vararg ms: Long) = ms.forEach { t -> waiting.toList().also { waiting.clear() }.forEach { (f, k) -> k.resumeWith(runCatching { f(t * 1_000_000L) }) } }
    }

    /**
     * The default completion shares the given context, so fakes are found both through the scope
     * and through the completion.
     */
    private fun Function2.start(context: CoroutineContext = EmptyCoroutineContext, done: Done = Done(context)) =
        invoke(CoroutineScope { context }, done)

    /**
     * Emits each value in order, suspending wherever an emit suspends, and returns Unit after the
     * last.
     */
    private fun flowOf(vararg values: Any?) = object : SourceFlow {
        override fun collect(collector: ValueSink, cont: Continuation): Any? = Coroutines.run(cont) {
            values.forEach { v -> Coroutines.await { collector.emit(v, it) } }
            unit
        }
    }

    private fun into(list: MutableList<Any?>) = object : ValueSink {
        // Never suspends.
        override fun emit(value: Any?, cont: Continuation): Any? = unit.also { list += value }
    }

    @Test
    fun case9SendsMessageOnlyWhilePendingThenClearsIt() {
        // The repository reads the stored name when it is made: here from preferences that hold nothing.
        val none = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SharedPreferences::class.java)) { _, _, _ -> null } as SharedPreferences
        val vm = ProfileViewModel(ProfileRepository(PreferenceStore(object : ContextWrapper(null) {
            override fun getSharedPreferences(name: String?, mode: Int) = none
        })))
        // The fifth field starts true; the run sets it back to false when it finishes.
        vm.uiState.setValue(ProfileUiState(false, null, "Ann", null, true))
        val bar = SnackbarState()
        val timer = Timer()
        val done = Done(timer)
        // Suspends with the message showing; 4000 ms later the message is gone and the lambda
        // completes with Unit.
        assertSame(mark, MultiStateSuspendLambda(bar, "Saved", vm, vm.uiState, null, 9).start(timer, done))
        assertEquals("Saved", bar.currentMessage!!.text)
        timer.advance(4000)
        assertNull(bar.currentMessage)
        assertEquals(unit, done.result!!.getOrNull())
        assertEquals(ProfileUiState(false, null, "Ann", null, false), vm.uiState.getValue())
        // With the fifth field already false the lambda returns at once and shows nothing.
        assertEquals(unit, MultiStateSuspendLambda(bar, "Saved", vm, vm.uiState, null, 9).start(timer))
        assertNull(bar.currentMessage)
    }

    @Test
    fun case0KeepsHandlerSessionOpenUntilCancelled() {
        val job = JobHandle()
        val state = HandlerState()
        val done = Done(job)
        val config = HandlerConfig()
        val handlerScope = object : HandlerScope { override fun getCoroutineContext() = job }
        // The Function1 builds the session from config, and it stays stored while the job is
        // active.
        assertSame(mark, MultiStateSuspendLambda(Function1 { listOf("session", it) }, state, config, null, 0).invoke(handlerScope, done))
        assertEquals(listOf("session", config), state.session)
        // Cancelling the job clears the session and ends the lambda with CancellationException.
        job.cancel(null)
        assertNull(state.session)
        assertTrue(done.result!!.exceptionOrNull() is CancellationException)
    }

    @Test
    fun case1AnimatesToNewTargetThenNotifiesListener() {
        val frames = Frames()
        val anim = AnimatableValue(0f)
        val heard = ArrayList<Any?>()
        val listener = MutableStateHolder(Function1 { heard += it; unit })
        // The frames come at 1000, 1150 and 1300 ms: the value is partway at 1150, and the
        // listener hears 1f only at 1300, 300 ms after the first frame.
        val spec = MutableStateHolder(AnimationSpecs.tween(300, 0, null, 6))
        assertSame(mark, MultiStateSuspendLambda(1f, anim, spec, listener, null, 1).start(frames))
        frames.tick(1000, 1150)
        assertEquals(listOf<Any?>(), heard)
        assertTrue(anim.currentValue() as Float in 0.1f..0.9f)
        frames.tick(1300)
        assertEquals(listOf<Any?>(1f), heard)
        assertEquals(1f, anim.currentValue())
        // Already at the target, it returns Unit without suspending and does not notify again.
        assertEquals(unit, MultiStateSuspendLambda(1f, anim, spec, listener, null, 1).start(frames))
        assertEquals(listOf<Any?>(1f), heard)
        // Retargeted mid-way: the older call ends cancelled at the next frame, only the newer one notifies.
        val older = Done(frames)
        MultiStateSuspendLambda(0f, anim, spec, listener, null, 1).start(frames, older)
        frames.tick(2000, 2150)
        MultiStateSuspendLambda(0.2f, anim, spec, listener, null, 1).start(frames)
        frames.tick(2200)
        assertTrue(older.result!!.exceptionOrNull() is CancellationException)
        // The newer run's first frame was 2200, so by 2500, 300 ms later, it has reached 0.2.
        frames.tick(2350, 2500)
        assertEquals(listOf<Any?>(1f, 0.2f), heard)
    }

    @Test
    fun case2ServesScrollCaptureRequestClippedToContent() {
        var captured: Any? = null
        val handler = ScrollCaptureHandler(IntBounds(0, 0, 1080, 500), { _, _ -> }, EmptyCoroutineContext)
        val request = MultiStateSuspendLambda(handler, null, android.graphics.Rect(0, 100, 1080, 600), Consumer<Any?> { captured = it }, null, 2)
        // Completes without suspending; the consumer gets the requested rect with its bottom
        // clipped from 600 to the content's 500.
        assertEquals(unit, request.start())
        assertEquals(android.graphics.Rect(0, 100, 1080, 500), captured)
    }

    @Test
    fun case3ScrollsPendingRequestsIntoViewAndReleasesThem() {
        fun run(maxScroll: Float): Pair<ScrollLogic, List<Done>> {
            val logic = ScrollLogic(Orientation.Vertical, false, maxScroll)
            // Packs 100 into both the high and the low 32 bits of the size.
            val host = ContentInViewHost(logic, (100L shl 32) or 100L, EmptyCoroutineContext)
            val origin = LayoutTarget { 0L }
            val node = ScrollContainerNode(host, origin)
            val waiting = listOf(150f, 160f).map { top ->
                Done().also { d ->
                    val k = CancellableTask(1, d).also { it.getResult() }
                    // Bounds are recomputed from the current scroll each time they are asked for,
                    // so they move as the content scrolls.
                    val bounds = BoundsLambda(node, origin, BoundsSource { Bounds(0f, top - logic.source.element, 50f, top + 50f - logic.source.element) })
                    // Inserted at the front of the pending list.
                    host.pendingRequests.requests.add(0, BringRequest(bounds, k))
                }
            }
            // The test expects the animation finished and the queue empty by the time
            // launchAnimation returns.
            host.launchAnimation()
            assertFalse(host.isAnimationRunning)
            assertEquals(0, host.pendingRequests.requests.size)
            return logic to waiting
        }
        val (logic, done) = run(1000f)
        // The lower request spans 160 to 210 in a view 100 tall, so a scroll of 110 shows it; the
        // upper one, at 150 to 200, then sits at 40 to 90.
        assertEquals(110f, logic.source.element)
        done.forEach { assertEquals(unit, it.result!!.getOrNull()) }
        // With maxScroll 0 nothing can scroll, so each waiting request fails instead of
        // completing.
        run(0f).second.forEach { assertTrue(it.result!!.exceptionOrNull()!!.message!!.startsWith("Scroll animation cancelled")) }
    }

    @Test
    fun case5SharesUpstreamUnderEachStartPolicy() {
        fun start(policy: StartPolicy) = SharedStateFlow(0f).also {
            // Shares 1f then 2f into a state flow that starts at 0f, launched under the given
            // policy.
            LaunchedCoroutine.launch(EmptyCoroutineContext, MultiStateSuspendLambda(policy, flowOf(1f, 2f), it, 0f, null, 5))
        }
        // Eagerly collects at launch, so the last value 2f is there at once.
        assertEquals(2f, start(StartPolicies.eagerly).getValue())
        for (policy in listOf(StartPolicies.lazily, StartPolicy(0, Long.MAX_VALUE))) {
            val shared = start(policy)
            // These policies wait for a subscriber: the value is 0f until collect is called and 2f
            // afterwards.
            assertEquals(0f, shared.getValue())
            shared.collect(NoOpCollector.INSTANCE, Done(JobHandle()))
            assertEquals(2f, shared.getValue())
        }
        val shared = SharedStateFlow(7f)
        // Case 4 handles one share command; STOP_AND_RESET_REPLAY_CACHE replaces 7f with the
        // initial 0f.
        MultiStateSuspendLambda(flowOf(), shared, 0f, null, 4).invoke(ShareCommand.STOP_AND_RESET_REPLAY_CACHE, Done())
        assertEquals(0f, shared.getValue())
    }

    @Test
    fun suspendActionLambdaDropsPreviousTransformWhenNewValueArrives() {
        val timer = Timer()
        val upstream = SharedStateFlow(0)
        val out = ArrayList<Any?>()
        // StartPolicy's first argument, 1000, is the wait the test expects before STOP.
        val flow = TransformLatestFlow(CommandBlock(StartPolicy(1000, Long.MAX_VALUE), null), upstream, EmptyCoroutineContext, -2, OverflowPolicy.SUSPEND)
        assertSame(mark, SuspendActionLambda(flow, into(out), null).start(timer))
        timer.advance(500)
        upstream.updateState(null, 1)
        // At 500 ms the value goes to 1, sending START at once, then back to 0, starting a wait
        // that ends at 1500.
        upstream.updateState(null, 0)
        timer.advance(999)
        assertEquals(listOf(ShareCommand.START), out)
        // 999 ms is one short; STOP arrives exactly 1000 ms after the drop to 0.
        timer.advance(1)
        assertEquals(listOf(ShareCommand.START, ShareCommand.STOP), out)
        // On a finite upstream, collect ends only once the last value's transform has.
        val done = Done(timer)
        val finite = TransformLatestFlow(CommandBlock(StartPolicy(250, Long.MAX_VALUE), null), flowOf(0, 1, 0), EmptyCoroutineContext, -2, OverflowPolicy.SUSPEND)
        out.clear()
        // The leading 0 adds nothing and 1 sends START; the final 0 sends STOP after 250 ms, and
        // only then does collect complete.
        assertSame(mark, finite.collect(into(out), done))
        timer.advance(250)
        assertEquals(listOf(ShareCommand.START, ShareCommand.STOP), out)
        assertEquals(unit, done.result!!.getOrNull())
    }

    @Test
    fun case6AdvancesInfiniteTransitionEachFrameAndPausesAtScaleZero() {
        val frames = Frames()
        val scale = MotionScale(1f)
        val target = FrameTarget(500_000_000L)
        // The context carries both the frame clock and the motion scale.
        val context = frames + scale
        // This constructor takes no case number.
        assertSame(mark, MultiStateSuspendLambda(null, target, null).start(context))
        val played = listOf(1000L, 1016L, 1032L).map { frames.tick(it); target.playTimeNanos.getValue() }
        // Play time counts from the first frame: 1000 ms gives 0, and 1016 gives 16 ms in
        // nanoseconds.
        assertEquals(listOf(0L, 16_000_000L, 32_000_000L), played)
        scale.scale = 0f
        frames.tick(1048)
        // At scale 0 the play time jumps to the value FrameTarget was built with.
        assertEquals(500_000_000L, target.playTimeNanos.getValue())
        frames.tick(1064)
        scale.scale = 1f
        // The scale change is picked up only once apply notifications are sent.
        Snapshots.sendApplyNotifications()
        frames.tick(2000, 2010)
        // Play time restarts from the first frame after resuming: 2000 gives 0, 2010 gives 10 ms.
        assertEquals(10_000_000L, target.playTimeNanos.getValue())
        val policy = frames + object : AbstractCoroutineContextElement(ContextKeys.policyKey) {}
        val stopped = FrameTarget(1)
        assertSame(mark, MultiStateSuspendLambda(null, stopped, null).start(policy))
        frames.tick(3000)
        // With an element under ContextKeys.policyKey in the context, one frame leaves
        // startTimeNanos at Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, stopped.startTimeNanos)
    }

    @Test
    fun case7SeeksToTargetOrRollsCancelledBackGestureBack() {
        val frames = Frames()
        val (a, b) = List(2) { TargetState() }
        val transition = TimedTransition(300_000_000L)
        val host = TransitionHost(a, transition)
        val done = Done(frames)
        assertSame(mark, MultiStateSuspendLambda(host, b, transition, null, 7).start(frames, done))
        // Frames at 0 and 300 ms finish the 300 ms seek, making b current.
        frames.tick(0, 300)
        assertSame(b, host.currentState.getValue())
        assertEquals(unit, done.result!!.getOrNull())
        host.progress.setValue(0.5f)
        // Progress 0.5 with b already current runs the progress back toward 0 instead of seeking.
        MultiStateSuspendLambda(host, b, transition, null, 7).start(frames)
        frames.tick(1000, 1075)
        assertTrue(host.progress.getFloatValue() in 0.001f..0.499f)
        // Reaches 0 at 1150, 150 ms after the first frame and half the transition's 300 ms, while
        // b stays current.
        frames.tick(1150)
        assertEquals(0f, host.progress.getFloatValue())
        assertSame(b, host.currentState.getValue())
        // With no transition the lambda finishes at once.
        assertEquals(unit, MultiStateSuspendLambda(TransitionHost(a, null), b, transition, null, 7).start())
    }

    @Test
    fun case8HandsProgressToHandlerAndInsistsItIsCollected() {
        val seen = ArrayList<Any?>()
        // Two events are buffered and the channel is closed, so collection ends after them.
        val instance = BackInstance().apply { listOf("e1", "e2").forEach { progressChannel.trySend(it) }; progressChannel.close() }
        val collecting = Function2 { flow, k -> (flow as SourceFlow).collect(into(seen), k as Continuation) }
        assertEquals(unit, MultiStateSuspendLambda(BackEventSource(true), collecting, instance, null, 8).start())
        assertEquals(listOf("e1", "e2"), seen)
        // A handler that returns without collecting the progress flow is an error.
        val early = MultiStateSuspendLambda(BackEventSource(true), Function2 { _, _ -> unit }, BackInstance(), null, 8)
        assertEquals("You must collect the progress flow", assertThrows(IllegalStateException::class.java) { early.start() }.message)
        // A source built with false never calls the handler, so fail never runs.
        val skipped = MultiStateSuspendLambda(BackEventSource(false), Function2 { _, _ -> fail() }, BackInstance(), null, 8)
        assertEquals(unit, skipped.start())
    }

    @Test
    fun case10CancelsAndJoinsPreviousSessionThenClearsHolder() {
        // Parks forever, so only cancellation can end it.
        val old = LaunchedCoroutine.launch(EmptyCoroutineContext, Function2 { _, k -> Coroutines.run(k as Continuation) { Coroutines.park { } } })
        val holder = AtomicReference<Session?>(Session(old, "old"))
        val job = JobHandle()
        fun session(block: Function2) = MultiStateSuspendLambda(Function1 { "A" }, holder, block, null, 10).start(job)
        // The block runs only after the old session is done and gets the Function1's "A"; its
        // result becomes the lambda's, with no suspension.
        assertEquals("done(A)", session(Function2 { v, _ -> assertTrue(old.isCompleted); "done($v)" }))
        assertNull(holder.get())
        // A throwing block still leaves the holder cleared, and its exception reaches the caller.
        assertThrows(IOException::class.java) { session(Function2 { _, _ -> throw IOException() }) }
        assertNull(holder.get())
        val newer = Session(JobHandle(), "B")
        session(Function2 { _, _ -> holder.set(newer) })
        // A session the block put in the holder is left there.
        assertSame(newer, holder.get())
    }

    @Test
    fun case11RunsPressAndTapForEachGesture() {
        val presses = ArrayList<Any?>()
        val taps = ArrayList<Long>()
        val onPress = Function3 { s, position, k ->
            Coroutines.run(k as Continuation) {
                presses += position
                presses += Coroutines.await { (s as PressScope).tryAwaitRelease(it) }
                unit
            }
        }
        val job = JobHandle()
        // Each pointer host gets a fresh case-11 lambda run inside the node's job.
        val node = PointerInputNode({ host, k -> MultiStateSuspendLambda(host, onPress, TapCallback { taps += it }, null, 11).invoke(CoroutineScope { job }, k) }, job)
        // Alternates down and up events at the given positions.
        listOf(10L, 12L, 30L, 31L).forEachIndexed { i, p -> node.dispatch(PointerEventBatch(listOf(PointerChangeData(0, p, i % 2 == 0, i % 2 == 1)))) }
        // Presses get the down positions 10 and 30, each followed by true from tryAwaitRelease,
        // while taps get the up positions 12 and 31.
        assertEquals(listOf(10L, true, 30L, true), presses)
        assertEquals(listOf(12L, 31L), taps)
    }

    @Test
    fun errorPathsTheCasesRestOn() {
        // Setting state to 5 before any invoke makes invokeSuspend throw rather than run a step.
        val resumed = MultiStateSuspendLambda(null, null, null, null, 9).apply { state = 5 }
        assertEquals("call to 'resume' before 'invoke' with coroutine",
            assertThrows(IllegalStateException::class.java) { resumed.invokeSuspend(unit) }.message)
    }
}
