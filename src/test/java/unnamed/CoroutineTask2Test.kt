/*
 * Drives each numbered kind of CoroutineTask2 by hand: invoke starts it against a recording
 * continuation, then the test feeds state writes, channel sends, resumptions or cancellations and
 * checks what was emitted and how the continuation ended. A return of M means the task parked, and
 * U means it finished synchronously. Snapshot observers only see writes after apply notifications
 * are sent. The Robolectric class covers kinds that need the Android clipboard, preferences or
 * views.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Shorthands for the suspension marker, Unit and a successful Unit result, compared by identity or
 * equality in the asserts.
 */
private val M: Any = COROUTINE_SUSPENDED
private val U: Any = Unit
private val OK = ok(U)

private fun ok(v: Any?) = kotlin.Result.success(v)
/**
 * A scope whose context holds no Job, for tasks that need a scope but no cancellation.
 */
private val none = CoroutineScope { EmptyCoroutineContext }

/**
 * Keeps the last result it was resumed with; null means the task has not finished yet.
 */
private class Rec(override val context: kotlin.coroutines.CoroutineContext = EmptyCoroutineContext) : Continuation {
    var result: kotlin.Result<Any?>? = null
    override fun resumeWith(result: kotlin.Result<Any?>) {
        this.result = result
    }
}

/**
 * Records every value and returns Unit at once, so emitting never suspends.
 */
private class Sink : ValueSink {
    val got = ArrayList<Any?>()
    override fun emit(value: Any?, cont: Continuation): Any? = U.also { got.add(value) }
}

/**
 * Records each produced value, and its context lets a task reach a Job through the scope.
 */
private class Produced(private val ctx: kotlin.coroutines.CoroutineContext) : SendChannelScope {
    val got = ArrayList<Any?>()
    override fun setValue(value: Any?) { got.add(value) }
    override fun getCoroutineContext() = ctx
}

class CoroutineTask2Test {
    private val press = object : UserInteraction {}
    private val release = object : UserInteraction {}

    /**
     * Sending apply notifications after each write is what lets observing tasks see the change.
     */
    private fun set(s: MutableStateHolder, v: Any?) = s.setValue(v).also { Snapshots.sendApplyNotifications() }

    @Test
    fun kind0MirrorsDistinctValues() {
        val src = MutableStateHolder(6)
        val holder = MutableStateHolder(null)
        val job = JobHandle()
        val scope = Produced(job)
        val rec = Rec(job)
        // Kind 0 sends 6/2 = 3 at once, drops 7/2 = 3 as a repeat, sends 10/2 = 5, and leaves
        // holder at the last value.
        assertSame(M, CoroutineTask2(StateReader { src.getValue() as Int / 2 }, holder, null, 0).invoke(scope, rec))
        set(src, 7)
        set(src, 10)
        assertEquals(listOf(3, 5), scope.got)
        assertEquals(5, holder.getValue())
        // Cancelling the job in the continuation's context resumes the task with a
        // CancellationException.
        job.cancel(null)
        assertTrue(rec.result!!.exceptionOrNull() is CancellationException)
    }

    @Test
    fun kind2QueuesAndCancels() {
        // Packs 100 into both the high and low 32 bits of one Long; while an animation runs, new
        // requests are queued instead of being scrolled to at once.
        val host = ContentInViewHost(ScrollLogic(Orientation.Vertical, false, 1000f), (100L shl 32) or 100L, EmptyCoroutineContext)
        host.isAnimationRunning = true
        val node = ScrollContainerNode(host, LayoutTarget { 0L })
        val q = host.pendingRequests.requests
        fun bring(b: Bounds, rec: Rec) = CoroutineTask2(node, LayoutTarget { 0L }, BoundsSource { b }, null, 2).invoke(null, rec)
        // A rect already inside the 100 by 100 viewport returns Unit without queuing.
        assertSame(U, bring(Bounds(0f, 10f, 50f, 60f), Rec()))
        val (a, c, d) = List(3) { Rec() }
        val big = Bounds(0f, 100f, 100f, 300f)
        val inner = Bounds(10f, 150f, 20f, 200f)
        assertSame(M, bring(big, a))
        assertSame(M, bring(inner, c))
        // Requests queue in call order, and inner lies inside big, so both stay pending.
        assertEquals(listOf(big, inner), List(q.size) { (q.content[it] as BringRequest).bounds() })
        // The new rect holds inner but only overlaps big: big and inner, after it, are both cancelled.
        assertSame(M, bring(Bounds(0f, 140f, 50f, 400f), d))
        assertEquals(1, q.size)
        assertTrue(a.result!!.exceptionOrNull()!!.message!!.startsWith("bringIntoView call interrupted"))
        assertTrue(c.result!!.isFailure)
        // Resuming all pending requests ends the surviving request, so d succeeds.
        host.pendingRequests.resumeAndRemoveAll()
        assertEquals(OK, d.result)
    }

    @Test
    fun kind3EmitsChannel() {
        // produceIn sends 1 before the task starts receiving; kind 3 emits 1, 2 and 3 in order and
        // completes when the channel closes.
        val ch = ChannelBuffer(8)
        val flow = object : ChannelBackedFlow() {
            override fun produceIn(scope: CoroutineScope) = ch.also { it.trySend(1) }
        }
        val sink = Sink()
        val rec = Rec()
        assertSame(M, CoroutineTask2(sink, flow, null, 3).invoke(none, rec))
        ch.trySend(2)
        ch.trySend(3)
        ch.close()
        assertEquals(listOf(1, 2, 3), sink.got)
        assertEquals(OK, rec.result)
    }

    @Test
    fun kind5RunningFlag() {
        val c = MutationController(100f)
        var during: Any? = null
        // Kind 5 sets isRunning only while the block runs and clears it afterwards, even when the
        // block throws, and lets the exception reach the caller.
        val ok = Function2 { s, _ -> during = c.isRunning.getValue(); (s as ActionScope).scrollBy(30f); U }
        assertSame(U, CoroutineTask2(c, ok, null, 5).invoke(c.mutationScope, Rec()))
        assertEquals(true, during)
        assertEquals(30f, c.position)
        assertEquals(false, c.isRunning.getValue())
        val fails = Function2 { _, _ -> throw IOException("boom") }
        assertThrows(IOException::class.java) { CoroutineTask2(c, fails, null, 5).invoke(c.mutationScope, Rec()) }
        assertEquals(false, c.isRunning.getValue())
    }

    @Test
    fun kind6ScrollsUnderMutex() {
        val c = MutationController(100f)
        var pending: Continuation? = null
        var runs = 0
        // The first run parks and keeps its continuation, so the second task waits on the mutex
        // without running its block.
        val block = Function2 { s, k -> (s as ActionScope).scrollBy(30f); if (++runs == 1) M.also { pending = k as Continuation } else U }
        val (r1, r2) = List(2) { Rec() }
        assertSame(M, CoroutineTask2(c, MutationPriority.Default, block, null, 6).invoke(null, r1))
        assertSame(M, CoroutineTask2(c, MutationPriority.Default, block, null, 6).invoke(null, r2))
        assertEquals(1, runs)
        assertEquals(true, c.isRunning.getValue())
        // Resuming the first run lets the queued one run, giving 30 + 30 = 60; both callers
        // succeed and the flag clears.
        pending!!.resumeWith(OK)
        assertEquals(2, runs)
        assertEquals(60f, c.position)
        assertEquals(listOf(OK, OK), listOf(r1.result, r2.result))
        assertEquals(false, c.isRunning.getValue())
    }

    @Test
    fun kind7EmitsThenCallsBack() {
        val emitter = InteractionEmitter()
        val sink = Sink()
        // The collector subscribes first so emitted interactions reach it; kind 7 emits and calls
        // the callback only when one is given, so done ends at 1.
        assertSame(M, SharedEventFlow.collect(emitter.interactions, sink, Rec()))
        var done = 0
        assertSame(U, CoroutineTask2(emitter, press, { done++ }, null, 7).invoke(null, Rec()))
        assertSame(U, CoroutineTask2(emitter, release, null, null, 7).invoke(null, Rec()))
        assertEquals(listOf(press, release), sink.got)
        assertEquals(1, done)
    }

    @Test
    fun kind8ApplyLoop() {
        // Flushes earlier writes so the observer sees only this test's change.
        Snapshots.sendApplyNotifications()
        val applied = ArrayList<Set<Any?>>()
        val unregister = Snapshots.registerApplyObserver { applied.add(it) }
        // Each send runs one apply pass: the first reports a and clears the scheduled flag, the
        // second reports nothing, and closing the channel completes the task.
        val ch = ChannelBuffer(1)
        val rec = Rec()
        assertSame(M, CoroutineTask2(ch, null, 8).invoke(null, rec))
        val a = MutableStateHolder(0)
        a.setValue(1)
        ApplyScheduler.scheduled.set(true)
        ch.trySend(U)
        assertEquals(listOf(setOf<Any?>(a)), applied)
        assertFalse(ApplyScheduler.scheduled.get())
        ch.trySend(U)
        assertEquals(1, applied.size)
        ch.close()
        assertEquals(OK, rec.result)
        unregister()
    }

    @Test
    fun kind9SeeksBack() {
        // Kind 9 seeks the model to the entry before the last with the given progress, and a
        // one-entry list has none, so it throws.
        val model = TransitionModel(BackStackEntry("Detail"))
        val entries = MutableStateHolder(listOf("Home", "List", "Detail").map(::BackStackEntry))
        val progress = FloatRef().apply { element = 0.3f }
        assertSame(U, CoroutineTask2(model, entries, progress, null).invoke(null, Rec()))
        assertEquals(BackStackEntry("List"), model.readValue())
        assertEquals(0.3f, model.progress)
        entries.setValue(listOf(BackStackEntry("Home")))
        assertThrows(IndexOutOfBoundsException::class.java) { CoroutineTask2(model, entries, progress, null).invoke(null, Rec()) }
    }

    @Test
    fun kind10CollectsStream() {
        var waiting: Continuation? = null
        val stream = object : EventStream {
            // Emits two events synchronously, then parks; resuming the task with a cancellation
            // makes it fail.
            override fun collect(scope: CoroutineScope, collector: ValueSink, cont: Continuation): Any? {
                collector.emit("e1", cont)
                collector.emit("e2", cont)
                return M.also { waiting = cont }
            }
        }
        val sink = Sink()
        val rec = Rec()
        assertSame(M, CoroutineTask2(stream, sink, null, 10).invoke(none, rec))
        assertEquals(listOf("e1", "e2"), sink.got)
        waiting!!.resumeWith(kotlin.Result.failure<Any?>(CancellationException()))
        assertTrue(rec.result!!.isFailure)
    }

    @Test
    fun kind11HandlesInteractions() {
        val emitter = InteractionEmitter()
        val job = JobHandle()
        val scope = CoroutineScope { job }
        val seen = ArrayList<Any?>()
        val rec = Rec(job)
        // Kind 11 passes each interaction together with the scope to the handler until the job is
        // cancelled, so the press after cancel is never seen.
        assertSame(M, CoroutineTask2(emitter, InteractionHandler { i, s -> seen.add(i); assertSame(scope, s) }, null, 11).invoke(scope, rec))
        emitter.emit(press, Rec())
        emitter.emit(release, Rec())
        job.cancel(null)
        emitter.emit(press, Rec())
        assertEquals(listOf(press, release), seen)
        assertTrue(rec.result!!.exceptionOrNull() is CancellationException)
    }

    /**
     * Reports deltas 10 and -4 synchronously; scrolled through the adapter they move the position
     * by 6.
     */
    private val drag = object : EventFlow {
        override fun collect(action: Function1, cont: Continuation): Any? {
            action.invoke(10f)
            action.invoke(-4f)
            return U
        }
    }

    @Test
    fun kind12DragDeltas() {
        val c = MutationController(100f)
        c.position = 50f
        val adapter = ScopeAdapter().apply { actionScope = c.mutationScope }
        assertSame(U, CoroutineTask2(drag, adapter, null, 12).invoke(adapter.stepScope, Rec()))
        assertEquals(56f, c.position)
    }

    @Test
    fun kind13BindsScope() {
        val c = MutationController(100f)
        val adapter = ScopeAdapter()
        // Kind 13 binds the adapter to the scope it runs in, then runs the kind 12 drag; under
        // kind 6 that scope is the controller's mutation scope, and the position moves from 0 to
        // 6.
        val body = CoroutineTask2(adapter, CoroutineTask2(drag, adapter, null, 12), null, 13)
        assertSame(U, CoroutineTask2(c, MutationPriority.Default, body, null, 6).invoke(null, Rec()))
        assertSame(c.mutationScope, adapter.actionScope)
        assertEquals(6f, c.position)
    }

    @Test
    fun kind14WatchesState() {
        val state = MutableStateHolder(1)
        val job = JobHandle()
        val seen = ArrayList<Any?>()
        val rec = Rec(job)
        // Kind 14 reports 1 and then 2, does not report a rewrite of the same 1, and stops after
        // the cancel.
        assertSame(M, CoroutineTask2(state, ValueHandler { v, _ -> seen.add(v) }, null, 14).invoke(CoroutineScope { job }, rec))
        set(state, 1)
        set(state, 2)
        job.cancel(null)
        set(state, 3)
        assertEquals(listOf(1, 2), seen)
    }

    @Test
    fun kind15ProducesLastValue() {
        val flow = object : SourceFlow {
            override fun collect(collector: ValueSink, cont: Continuation): Any? {
                collector.emit("a", cont)
                return collector.emit("b", cont)
            }
        }
        // With or without a Job in the context, kind 15 forwards every collected value to the
        // scope and returns Unit when the flow ends.
        for (context in listOf(EmptyCoroutineContext, JobHandle())) {
            val scope = Produced(EmptyCoroutineContext)
            assertSame(U, CoroutineTask2(context, flow, null, 15).invoke(scope, Rec()))
            assertEquals(listOf("a", "b"), scope.got)
        }
    }

    @Test
    fun kind16RunsAfterJoin() {
        val job = JobHandle()
        val scope = none
        val ran = ArrayList<Any?>()
        val block = Function2 { s, _ -> U.also { ran.add(s) } }
        val rec = Rec()
        // Kind 16 suspends while the job is active and runs the block with the scope after
        // complete; on a completed job it runs the block at once.
        assertSame(M, CoroutineTask2(job, block, null, 16).invoke(scope, rec))
        assertEquals(0, ran.size)
        job.complete()
        assertEquals(listOf<Any?>(scope), ran)
        assertEquals(OK, rec.result)
        assertSame(U, CoroutineTask2(job, block, null, 16).invoke(scope, Rec()))
        assertEquals(2, ran.size)
    }

    @Test
    fun kind18ConfirmsTarget() {
        val model = TransitionModel("Home")
        model.target.setValue("Detail")
        val waiter = Rec()
        model.pendingResume = CancellableTask(1, waiter).also { it.getResult() }
        model.mutex.lock(Rec())
        val rec = Rec()
        // With the mutex held, kind 18 records the target and suspends; unlocking commits Detail,
        // resumes the waiter with it, clears pendingResume and releases the mutex, so the next
        // lock returns Unit.
        assertSame(M, CoroutineTask2(model, null, 18).invoke(null, rec))
        assertEquals("Detail", model.seenTarget)
        model.mutex.unlock(null)
        assertEquals("Detail", model.currentValue)
        assertEquals(ok("Detail"), waiter.result)
        assertNull(model.pendingResume)
        assertEquals(OK, rec.result)
        assertSame(U, model.mutex.lock(Rec()))
    }

    @Test
    fun unknownLabelFails() {
        // A label the task never sets itself makes invokeSuspend throw the standard
        // resume-before-invoke error.
        for ((task, label) in listOf(CoroutineTask2(InteractionEmitter(), press, null, null, 7) to 2, CoroutineTask2(JobHandle(), null, null, 16) to 3)) {
            task.label = label
            assertEquals("call to 'resume' before 'invoke' with coroutine", assertThrows(IllegalStateException::class.java) { task.invokeSuspend(U) }.message)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class CoroutineTask2AndroidTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(ClipboardManager::class.java)!!

    @Test
    fun kind1SavesName() {
        val vm = ProfileViewModel(ProfileRepository(PreferenceStore(app)))
        vm.uiState.setValue(ProfileUiState(false, "old error", null, null, false))
        var calls = 0
        // A successful save stores real_name, clears the old error, records the name and runs the
        // callback once.
        vm.saveName("Ada") { calls++ }
        val prefs = vm.preferenceStore.preferences()
        assertEquals("Ada", prefs.getString("real_name", null))
        assertEquals(ProfileUiState(false, null, "Ada", null, false), vm.uiState.getValue())
        var saving: Continuation? = null
        val failing = ProfileViewModel(object : ProfileRepository(PreferenceStore(app)) {
            override fun saveName(name: String, cont: Continuation): Any? = M.also { saving = cont }
        })
        val rec = Rec()
        // The save parks, and meanwhile the state shows loading with the previous name.
        assertSame(M, CoroutineTask2(failing, "Bob", { calls++ }, null, 1).invoke(null, rec))
        assertEquals(ProfileUiState(true, null, "Ada", null, false), failing.uiState.getValue())
        // A failure clears loading, shows the exception message, keeps the stored name and does
        // not call the callback.
        saving!!.resumeWith(ok(Result(ResultFailure(IOException("offline")))))
        assertEquals(ProfileUiState(false, "offline", "Ada", null, false), failing.uiState.getValue())
        assertEquals("Ada", prefs.getString("real_name", null))
        assertEquals(1, calls)
        assertEquals(OK, rec.result)
    }

    @Test
    fun kind4PasteAvailable() {
        cm.setPrimaryClip(ClipData.newPlainText(null, "x"))
        val m = SelectionManager(FieldValue(AnnotatedText("hello"), 0L))
        m.clipboard = AndroidClipboard(ClipboardPlatform(cm))
        val target = MutableStateHolder(null)
        // Without a kind number the task checks paste: true with text on the clipboard and an
        // editable field, false once editable is cleared.
        CoroutineTask2(target, m, null).invoke(null, Rec())
        assertEquals(true, target.getValue())
        m.editable = false
        CoroutineTask2(target, m, null).invoke(null, Rec())
        assertEquals(false, target.getValue())
    }

    @Test
    fun kind17ToolbarActions() {
        val tf = TextFieldModel(TextDelegate { 2f })
        // Coordinates shift y by 100 and each offset maps to a box 10 units apart, which makes the
        // toolbar rect predictable.
        tf.coordinates = LayoutTarget { Offsets.of(Offsets.x(it), Offsets.y(it) + 100f) }
        tf.layout = TextLayoutProxy { Bounds(it * 10f, 0f, it * 10f, 20f) }
        val m = SelectionManager(FieldValue(AnnotatedText("hello"), (1L shl 32) or 4L))
        val toolbar = PlatformSelectionToolbar(View(app))
        m.textState = tf
        m.textToolbar = toolbar
        val show = { CoroutineTask2(m, null, 17).invoke(null, Rec()) }
        show()
        tf.hasFocus.setValue(true)
        // The toolbar shows only with focus and enabled set; with enabled cleared it stays hidden.
        m.enabled = false
        show()
        assertEquals(ToolbarStatus.Hidden, toolbar.status)
        m.enabled = true
        show()
        val offered = { with(toolbar.callback) { listOf(onCopy, onCut, onPaste, onSelectAll, onAutofill).map { it != null } } }
        assertEquals(ToolbarStatus.Shown, toolbar.status)
        assertEquals(Bounds(10f, 100f, 40f, 170f), toolbar.callback.rect)
        // A non-empty selection offers copy, cut and select all; paste is off because no clipboard
        // is set yet.
        assertEquals(listOf(true, true, false, true, false), offered())
        cm.setPrimaryClip(ClipData.newPlainText(null, "x"))
        m.clipboard = AndroidClipboard(ClipboardPlatform(cm))
        // A collapsed selection with text on the clipboard offers paste, select all and autofill
        // instead of copy and cut.
        m.fieldValue = FieldValue(AnnotatedText("hello"), (2L shl 32) or 2L)
        show()
        assertEquals(listOf(false, false, true, true, true), offered())
    }
}
