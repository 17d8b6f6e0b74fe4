/*
 * Tests CoroutineTask kinds, the scroll and fling paths of FlingController, text layout caching
 * and pointer gesture collectors; under Robolectric it also tests the profile writer built through
 * FlingController. TaskClock is both interceptor and delay source, so timers and frames fire only
 * when a test calls passTo or frame. Tasks are started by hand, and TaskSink captures how each one
 * ends.
 */
package unnamed

import android.content.res.AssetManager
import android.os.Build
import java.io.File
import java.util.concurrent.Executor
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

private val M = COROUTINE_SUSPENDED
private val D = Unit

// Virtual time: delay timers and a frame clock, stepped by hand.
private class TaskClock : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor, DelayProvider {
    private var now = 0L
    /**
     * Timers pair an absolute due time with the task to resume; frame waiters keep their callback
     * and continuation until frame is called.
     */
    private val timers = ArrayList<Pair<Long, CancellableTask>>()
    private val waiting = ArrayList<Pair<(Long) -> Any?, Continuation>>()
    val frames = object : ContextHelpers.FrameClock {
        override fun awaitFrame(onFrame: (Long) -> Any?, continuation: Continuation) = M.also { waiting += onFrame to continuation }
    }
    /**
     * The context includes both the clock and its frame clock, so delays and frame waits both land
     * here.
     */
    val ctx get() = this + frames

    /**
     * Returning the continuation unchanged makes every resume run synchronously in the calling
     * code.
     */
    override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>) = continuation

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableTask) {
        timers += now + timeMillis to continuation
    }

    fun passTo(ms: Long) {
        now = ms
        // filter copies the due timers first, so a timer added during a resume is not fired in the
        // same pass.
        timers.filter { it.first <= ms }.forEach { timers.remove(it); it.second.resumeWith(kotlin.Result.success(D)) }
    }

    fun frame(ms: Long) {
        passTo(ms)
        // Waiters are copied and cleared before resuming, so a frame requested inside a callback
        // waits for the next frame; callbacks get nanoseconds, ms × 1,000,000.
        waiting.toList().also { waiting.clear() }.forEach { (f, c) -> c.resumeWith(kotlin.Result.success(f(ms * 1_000_000L))) }
    }
}

private class TaskSink(override val context: kotlin.coroutines.CoroutineContext = EmptyCoroutineContext) : Continuation {
    var out: Any? = null
    override fun resumeWith(result: kotlin.Result<Any?>) {
        // Stores the exception when there is one, otherwise the value.
        out = result.exceptionOrNull() ?: result.getOrNull()
    }
}

private fun dy(y: Float, t: Long) = ScrollDelta(Offsets.of(0f, y), t, false)

private fun ptr(id: Long, x: Float, down: Boolean, was: Boolean) = PointerChangeData(id, Offsets.of(x, x), down, was)

class CoroutineTaskTest {
    private val clock = TaskClock()
    private val logic = ScrollLogic(Orientation.Vertical, false, 10_000f)

    private fun sink() = TaskSink(clock.ctx)

    // The scope goes to the nested dispatcher's scope factory; passing null makes the fling fail,
    // as the last test of this class checks.
    private fun flinger(scope: CoroutineScope? = LaunchedCoroutine(clock.ctx)) = FlingController(
        logic, null, ScrollNodeHolder(ScrollNode(logic).also { it.nestedDispatcher.scopeFactory = ScopeFactory(scope) }), null
    )

    @Test
    fun clockTickerUpdatesEverySecond() {
        val now = LongStateHolder(0L)
        val start = System.currentTimeMillis()
        val job = LaunchedCoroutine.launch(clock.ctx, CoroutineTask(now, null, 6))
        assertTrue(now.currentValue() >= start)
        now.update(0L)
        // Kind 6 writes the wall time at start and then every 1000 ms: nothing at 999, a write at
        // 1000, and nothing after cancel.
        clock.passTo(999)
        assertEquals(0L, now.currentValue())
        clock.passTo(1000)
        assertTrue(now.currentValue() >= start)
        job.cancel(null)
        now.update(0L)
        clock.passTo(5000)
        assertEquals(0L, now.currentValue())
    }

    @Test
    fun scrollToItemResetsPrefetchOnlyWhenMoving() {
        val list = ListScrollState(3, 40)
        val measured = ArrayList<Int>()
        list.remeasurement = ListScrollState.Remeasurement { measured += list.position.indexState.intValue() }
        list.prefetchState.scheduled += "item 4"
        list.prefetchState.b = "request"
        // Moving to a new index remeasures there and clears scheduled prefetches and the request;
        // scrolling to the current index leaves prefetches alone.
        assertSame(D, CoroutineTask(list, 10, null).invoke(null, null))
        assertEquals(listOf(10), measured)
        assertTrue(list.prefetchState.scheduled.isEmpty())
        assertNull(list.prefetchState.b)
        list.prefetchState.scheduled += "item 11"
        CoroutineTask(list, 10, null).invoke(null, null)
        assertEquals(listOf("item 11"), list.prefetchState.scheduled)
    }

    @Test
    fun collectorTracksTheStateUntilCancelled() {
        val state = MutableStateHolder(1)
        val seen = ArrayList<List<Any?>>()
        // The callback gets the previous value from p and the new value, then saves the new one;
        // after cancel, the write of 3 is not seen.
        val job = LaunchedCoroutine.launch(EmptyCoroutineContext, CoroutineTask(CollectorOwner(state) { v, p, _, _ -> seen.add(listOf(p.element, v)); p.element = v }, null, 0))
        state.setValue(2)
        job.cancel(null)
        state.setValue(3)
        assertEquals(listOf(listOf(null, 1), listOf(1, 2)), seen)
        assertTrue(job.isCompleted)
    }

    @Test
    fun flowRunsToItsEnd() {
        var n = 0
        val flow = object : FlowSource {
            // Collects 1 to 3 synchronously, so kind 1 returns Unit after all three.
            override fun collect(collector: Function2, continuation: Continuation) = (1..3).forEach { collector.invoke(it, continuation); n++ }.let { D }
        }
        assertSame(D, CoroutineTask(flow, null, 1).invoke(null, null))
        assertEquals(3, n)
    }

    @Test
    fun frameLoopStopsPendingTaskAfterAFrame() {
        val owner = FrameLoopOwner(MessageChannel())
        val task = TaskHandleImpl()
        LaunchedCoroutine.launch(clock.ctx, CoroutineTask(owner, null, 3))
        owner.pendingTask = task
        // A signal makes the loop wait for one frame and then stop the pending task.
        owner.signals!!.trySend(D)
        clock.frame(16)
        assertTrue(task.stopped)
    }

    @Test
    fun framePumpRunsWhileScopeIsActive() {
        val scope = LaunchedCoroutine(EmptyCoroutineContext)
        val sink = sink()
        // Kind 2 requests one frame after another while the scope is active; after cancel the next
        // frame ends it with Unit.
        assertSame(M, CoroutineTask(2, null).invoke(scope, sink))
        for (t in 1..3) clock.frame(t * 16L)
        assertNull(sink.out)
        scope.cancel(null)
        clock.frame(64)
        assertSame(D, sink.out)
    }

    @Test
    fun awaitNextDeltaTakesNextDeltaOrTimesOut() {
        val fc = flinger()
        val channel = fc.source as MessageChannel
        val last = ObjectRef().apply { element = ScrollDelta(Offsets.of(0f, 40f), 100L, true) }
        val remaining = FloatRef()
        val sink = sink()
        // With a 50 ms budget, a delta that arrives first gives true, puts its 30 in remaining and
        // marks last as immediate; reaching 50 ms first gives false.
        assertSame(M, FlingController.awaitNextDelta(fc, last, remaining, logic, ObjectRef(), 50L, sink))
        channel.trySend(dy(30f, 150L))
        assertEquals(true, sink.out)
        assertEquals(30f, remaining.element, 0f)
        assertTrue((last.element as ScrollDelta).immediate)
        FlingController.awaitNextDelta(fc, last, remaining, logic, ObjectRef(), 50L, sink.also { it.out = null })
        clock.passTo(50)
        assertEquals(false, sink.out)
        channel.trySend(dy(5f, 200L))
        assertEquals(5f, Offsets.y(FlingController.sumPending(channel)!!.value), 0f)
        // sumPending adds up queued deltas without waiting, and a negative timeout returns false
        // at once.
        assertEquals(false, FlingController.awaitNextDelta(fc, last, remaining, logic, ObjectRef(), -1L, sink))
    }

    @Test
    fun actionAndLauncherKindsEndWithDone() {
        var pending: Continuation? = null
        val sink = TaskSink()
        assertSame(M, CoroutineTask(SuspendAction { pending = it; M }, null, 7).invoke(null, sink))
        pending!!.resumeWith(kotlin.Result.success(42))
        assertSame(D, sink.out)
        val launcher = DelayedLauncher { Scopes.launch(it, null, Function2 { _, k -> pending = k as Continuation; M }, 3) }
        assertSame(M, CoroutineTask(launcher, null, 9).invoke(null, sink.also { it.out = null }))
        assertNull(sink.out)
        pending!!.resumeWith(kotlin.Result.success(D))
        assertSame(D, sink.out)
        // A failing child cancels the other children and fails the scope.
        val others = ArrayList<JobHandle>()
        val failing = DelayedLauncher { s ->
            repeat(2) { others += Scopes.launch(s, null, Function2 { _, k -> Coroutines.run(k as Continuation) { Coroutines.park { } } }, 3) as JobHandle }
            Scopes.launch(s, null, Function2 { _, k -> pending = k as Continuation; M }, 3)
        }
        assertSame(M, CoroutineTask(failing, null, 9).invoke(null, sink.also { it.out = null }))
        pending!!.resumeWith(kotlin.Result.failure(IllegalStateException("child failed")))
        assertEquals("child failed", (sink.out as IllegalStateException).message)
        assertTrue(others.all { it.isCompleted })
    }

    @Test
    fun handleDeltaMergesQueuedDeltaAndFlingsAtTrackedVelocity() {
        val fc = flinger()
        (fc.source as MessageChannel).trySend(dy(60f, 116L))
        val sink = sink()
        // The queued 60 is merged with 40 into one scroll of 100; the call finishes at 50 ms, and
        // a fling then continues at the tracked velocity.
        assertSame(M, fc.handleDelta(logic, dy(40f, 100L), 500f, 5f, sink))
        assertEquals(100f, logic.source.element, 0.01f)
        assertTrue(fc.active)
        clock.passTo(50)
        assertSame(D, sink.out)
        assertFalse(fc.active)
        clock.frame(100)
        clock.frame(200)
        // 60 px in 16 ms is 3750 px/s: 375 px in the next 100 ms
        assertEquals(475f, logic.source.element, 0.5f)
    }

    @Test
    fun handleDeltaFramesSingleDeltaAndFlingsFromLeftover() {
        val fc = flinger()
        val sink = sink()
        // A lone delta is spread over frames: 100 after the frame at 20 ms, the full 250 by 50 ms.
        assertSame(M, fc.handleDelta(logic, dy(250f, 0L), 100f, 5f, sink))
        clock.frame(0)
        clock.frame(20)
        assertEquals(100f, logic.source.element, 0.01f)
        clock.frame(50)
        assertEquals(250f, logic.source.element, 0.01f)
        clock.passTo(100)
        assertSame(D, sink.out)
        clock.frame(200)
        clock.frame(300)
        // no tracked velocity: min(250 / 100, 5) × 1000 = 2500 px/s
        assertEquals(500f, logic.source.element, 0.5f)
        // A delta this small completes synchronously with Unit.
        assertSame(D, fc.handleDelta(logic, dy(0.3f, 400L), 100f, 5f, sink))
    }

    @Test
    fun measureDelayReportsConsumedVelocity() {
        val bounded = ScrollLogic(Orientation.Vertical, false, 2200f)
        val available = Offsets.of(0f, 3000f)
        val sink = sink()
        assertSame(M, DelayedTicker(bounded, true).measureDelay(0L, available, sink))
        // 900, 720 and 540 px, then the bound stops it at 1200 px/s
        for (t in 0..4) clock.frame(t * 300L)
        assertEquals(1800f, Offsets.y((sink.out as VelocityValue).packed), 0.5f)
        // The velocity is in screen space: a reversed scrollable flings and reports it the same way.
        DelayedTicker(ScrollLogic(Orientation.Vertical, true, 2200f), true).measureDelay(0L, available, sink)
        for (t in 5..9) clock.frame(t * 300L)
        assertEquals(1800f, Offsets.y((sink.out as VelocityValue).packed), 0.5f)
        bounded.doFlingAnimation(available, sink())
        // After the bound is reached, measureDelay returns available unchanged, and with the flag
        // false it returns 0.
        assertEquals(available, (DelayedTicker(bounded, true).measureDelay(0L, available, sink) as VelocityValue).packed)
        assertEquals(0L, (DelayedTicker(bounded, false).measureDelay(0L, available, sink) as VelocityValue).packed)
    }

    @Test
    fun updateCacheRebuildsForNewKeyOrFonts() {
        val fonts = object : FontResolver { override var generation = 0 }
        val style = TextStyle(0L, 20f, 0, Float.NaN, 0)
        val fc = FlingController(AnnotatedText("hi"), style, true, DensityValues(2f, 1f), fonts, emptyList<Any>())
        // The layout is rebuilt only when the direction or font generation changes; the same
        // direction keeps the same instance.
        fc.updateCache(Direction.Ltr)
        val ltr = fc.cached as LayoutCache
        assertEquals(TextStyles.resolveDefaults(style, Direction.Ltr), ltr.style)
        fc.updateCache(Direction.Ltr)
        assertSame(ltr, fc.cached)
        fc.updateCache(Direction.Rtl)
        val rtl = fc.cached as LayoutCache
        assertEquals(TextStyles.resolveDefaults(style, Direction.Rtl), rtl.style)
        assertSame(Direction.Rtl, fc.state)
        fonts.generation = 1
        fc.updateCache(Direction.Rtl)
        assertNotSame(rtl, fc.cached)
    }

    @Test
    fun dragFollowsFirstPressedPointerUntilAllUp() {
        val tracker = DragTracker()
        val node = PointerInputNode({ s, k -> ValuesFlowCollector(tracker, null, 0).invoke(s, k) }, EmptyCoroutineContext)
        fun send(vararg c: PointerChangeData) = node.dispatch(PointerEventBatch(c.toList()))
        // The tracker follows the first pressed pointer and switches to another pressed one when
        // it lifts; -1 after all pointers are up ends the job.
        send(ptr(7, 10f, true, false))
        assertEquals(7L, tracker.pointerId)
        assertEquals(Offsets.of(10f, 10f), tracker.position)
        send(ptr(7, 15f, true, true))
        assertEquals(Offsets.of(15f, 15f), tracker.position)
        send(ptr(7, 15f, false, true), ptr(9, 40f, true, false))
        assertEquals(9L, tracker.pointerId)
        assertEquals(Offsets.of(40f, 40f), tracker.position)
        send(ptr(9, 40f, false, true))
        assertEquals(-1L, tracker.pointerId)
        assertTrue(node.job!!.isCompleted)
    }

    @Test
    fun clickOnlyAfterUnconsumedRelease() {
        var clicks = 0
        for (consumed in listOf(false, true)) {
            val node = PointerInputNode({ s, k -> ValuesFlowCollector(ClickAction { clicks++ }, null, 1).invoke(s, k) }, EmptyCoroutineContext)
            // A consumed press does not arm a click, but the next unconsumed one does; only an
            // unconsumed release clicks, so one click is counted over both loops.
            for (c in listOf(ptr(1, 5f, true, false).also { it.consumed = true }, ptr(1, 5f, true, false))) node.dispatch(PointerEventBatch(listOf(c)))
            assertEquals(0, clicks - (if (consumed) 1 else 0))
            node.dispatch(PointerEventBatch(listOf(ptr(1, 5f, false, true).also { it.consumed = consumed })))
            assertTrue(node.job!!.isCompleted)
        }
        assertEquals(1, clicks)
    }

    @Test
    fun unknownStepsAndMissingContextFail() {
        // An unreached label, a frame loop started without the clock's context, and a fling
        // without a nested scope all fail with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { CoroutineTask(null, null, 1).apply { label = 3 }.invokeSuspend(D) }
        assertThrows(IllegalStateException::class.java) { CoroutineTask(2, null).invoke(LaunchedCoroutine(EmptyCoroutineContext), TaskSink()) }
        val sink = sink()
        flinger(null).handleDelta(logic, dy(40f, 0L), 500f, 5f, sink)
        clock.passTo(50)
        assertTrue((sink.out as IllegalStateException).message!!.contains("nested coroutine scope"))
    }
}

@RunWith(RobolectricTestRunner::class)
class FlingControllerAndroidTest {
    @Test
    fun profileWriterVersionBySdkAndAssetStreams() {
        val callback = ResultCallback(0)
        fun configAt(sdk: Int): Any? {
            // config follows SDK_INT: null at 25, one version object at 28 and another at 33;
            // finally restores 35 for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            return FlingController(null, Executor { it.run() }, callback, "base.apk", null).config
        }
        try {
            assertNull(configAt(25))
            assertSame(Stdlib.versionForSdk28, configAt(28))
            assertSame(Stdlib.versionForSdk31, configAt(33))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        val zip = File.createTempFile("assets", ".zip")
        val stored = "profile".toByteArray()
        // One deflated entry and one stored entry: openAssetStream gives null for a missing asset,
        // and also for the deflated one after setting compressed, and opens only the stored entry.
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/x.prof"))
            it.write(ByteArray(64))
            it.putNextEntry(ZipEntry("assets/stored.prof").apply { method = ZipEntry.STORED; size = stored.size.toLong(); crc = CRC32().apply { update(stored) }.value })
            it.write(stored)
        }
        val assets = AssetManager().also { it.addAssetPath(zip.path) }
        val writer = FlingController(assets, Executor { it.run() }, callback, "base.apk", null)
        assertNull(writer.openAssetStream(assets, "missing.prof"))
        assertFalse(callback.compressed)
        assertNull(writer.openAssetStream(assets, "x.prof"))
        assertTrue(callback.compressed)
        assertEquals("profile", writer.openAssetStream(assets, "stored.prof")!!.use { String(it.readBytes()) })
        // The executor runs inline, so the callback gets the code and data before the asserts.
        writer.postEvent(1, "done")
        assertEquals(1, callback.lastCode)
        assertEquals("done", callback.lastData)
    }
}
