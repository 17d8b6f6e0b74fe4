/*
 * Checks app helpers by building their inputs directly and gathering several results into one list
 * per eq call, so a failing check shows every value at once. Helpers that need Android classes run
 * under Robolectric in the second class. The coroutine tests start blocks on the calling thread
 * through start. They pass Clock in the context so that requested delays are only recorded, and
 * the test decides when each one ends by resuming its task.
 */
package unnamed

import android.content.*
import android.graphics.*
import kotlin.concurrent.withLock
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import unnamed.DurationUnit.*

private fun eq(a: Any?, b: Any?) = assertEquals(a, b)

class UiHelpersTest {
    // Clock is both the interceptor and the delay provider of its context, and it gives
    // continuations back unchanged. A resumed coroutine therefore runs on whichever thread resumes
    // it, here the test thread.
    class Clock : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor, DelayProvider {
        /**
         * Each delay Clock was asked to schedule, in request order: its length and the task to
         * resume when the test lets it end. Entries are never removed.
         */
        val waits = ArrayList<Pair<Long, CancellableTask>>()
        override fun <T> interceptContinuation(c: kotlin.coroutines.Continuation<T>) = c
        override fun scheduleResumeAfterDelay(t: Long, c: CancellableTask) = run { waits += t to c }
    }

    // startCoroutine runs the block right away until its first suspension. Slot 0 stays null while
    // the block is suspended, then holds its return value or the exception it threw.
    private fun start(c: kotlin.coroutines.CoroutineContext, block: suspend () -> Any?) = arrayOfNulls<Any>(1).also { out ->
        block.startCoroutine(kotlin.coroutines.Continuation(c) { out[0] = it.getOrElse { e -> e } })
    }

    @Test
    fun convertDuration() {
        // The last two conversions sit at the top of the Long range. The expected Long.MAX_VALUE
        // for Long.MAX_VALUE days means the result must clamp instead of wrapping.
        eq(listOf(6L, 10_000_000_000L, 9_223_372_036_854_001L, Long.MAX_VALUE, 11L), listOf(convertDuration(3, NANOSECONDS),
            convertDuration(5, SECONDS), convertDuration(4_611_686_018_427L, SECONDS), convertDuration(Long.MAX_VALUE, DAYS), encodeSmallValue(5)))
    }

    @Test
    fun delayAndRunSuspending() {
        val clock = Clock()
        // A context without a delay provider is expected to fall back to the shared DefaultDelays
        // instance.
        assertSame(DefaultDelays.INSTANCE, delayOf(EmptyCoroutineContext))
        // Only the 250 ms delay shows up in waits, so delay(0) must return without scheduling
        // anything, and the block stays suspended.
        val w = start(clock) { delay(0); delay(250); "up" }
        eq(listOf(250L, null), listOf(clock.waits.single().first, w[0]))
        // Resuming the recorded task stands in for the timer firing. With no dispatching, the
        // block finishes on this thread before the next line.
        clock.waits[0].second.resumeWith(kotlin.Result.success(Unit))
        eq("up", w[0])
        val job = JobHandle()
        // The list still holds the finished 250 ms wait. So the expected size of 1 means neither
        // new coroutine schedules a timed wait, yet both stay suspended.
        val ends = listOf(start(clock + job) { delay(Long.MAX_VALUE) }, start(clock + job) { runSuspending() })
        eq(listOf(1, null, null), listOf(clock.waits.size) + ends.map { it[0] })
        // Cancelling the shared job must reach both suspended coroutines and end each with a
        // CancellationException.
        job.cancel(null)
        assertTrue(ends.all { it[0] is java.util.concurrent.CancellationException })
    }

    @Test
    fun awaitTimeoutQueue() {
        val head = TimeoutNode.head!!
        val due = TimeoutNode().apply { timeoutAt = System.nanoTime() - 1 }
        val later = TimeoutNode().apply { timeoutAt = System.nanoTime() + 50_000_000 }
        head.next = due.also { it.next = later }
        // The first call is expected to return the expired node and unlink it, leaving later
        // directly after head. The second call, with only a node that is not yet due, returns
        // null.
        TimeoutNode.lock.withLock {
            eq(listOf(due, later, null, null), listOf(awaitTimeout(), head.next, due.next, awaitTimeout()))
            head.next = null
            // The helper thread needs the lock held here, so it can signal only once awaitTimeout
            // releases it. With the queue emptied, that call is expected to return null.
            kotlin.concurrent.thread { TimeoutNode.lock.withLock { TimeoutNode.condition.signal() } }
            eq(null, awaitTimeout())
        }
    }

    @Test
    fun compositionHelpers() {
        val composer = Composer()
        val calls = ArrayList<Any?>()
        val ls = List(2) { object : ContentLambda(2, 0) { override fun invoke(p1: Any?, p2: Any?) = calls.add(this) } }
        // Both compositions share one composer. The second rememberLatestCallback is expected to
        // hand back the first holder with its lambda replaced by ls[1], and recomposePending then
        // calls it again, so ls[1] is recorded twice.
        val hs = ls.map { c -> lateinit var h: LambdaHolder; composer.compose { h = rememberLatestCallback(5, c, it); h.invoke(it, 0) }; h }
        composer.recomposePending()
        eq(listOf(hs[0], ls[1], listOf(ls[0], ls[1], ls[1])), listOf(hs[1], hs[1].lambda, calls))
        val src = InteractionEmitter()
        lateinit var active: MutableValue
        Composer().compose { active = rememberState(src, it, 0) }
        val press = object : UserInteraction {}
        // The state is expected to follow the emitter: false before any interaction, true after
        // the press, and false once the matching End arrives.
        eq(listOf(false, true, false), listOf(active.value) + listOf(press, InteractionCollector.End(press)).map { src.emit(it, LaunchedCoroutine(EmptyCoroutineContext)); active.value })
        assertSame(IdleMarker.INSTANCE, FlingStateHolder(Utils.mutableStateOf(1)).also { resetState(it) }.status.value)
        val ran = ArrayList<Any?>()
        val steps = newStateHolder(Function2 { r, _ -> ran.add(r) })
        ran.add(0)
        (steps.nextStep as Continuation).resumeWith(kotlin.Result.success(Unit))
        // The 0 comes first, so the block must not run until nextStep is resumed. It then receives
        // the holder itself as its first argument.
        eq(listOf(0, steps), ran)
        val table = SlotTable(arrayOfNulls(6), arrayOf(SlotTable.Frame(0), SlotTable.Frame(2))).apply { slotIndex = 5; frameCount = 2 }
        setSlot(table, 1, "x")
        setSlotPair(table, 0, "a", 2, "b")
        // With these frames and slotIndex 5, indexes 0, 1 and 2 are expected to land in slots 3, 4
        // and 5.
        eq(listOf(null, null, null, "a", "x", "b"), table.slots.toList())
        clearRange(table.slots, 3, 5)
        // clearRange clears slots 3 and 4 but keeps slot 5, so its end bound is exclusive.
        eq(listOf(null, null, null, null, null, "b"), table.slots.toList())
    }

    @Test
    fun pureHelpers() {
        // The second case expects the pairwise product of (2, -3) and (4, 5), which is (8, -15).
        eq(listOf(0x4100000041700000L, PackedPairs.of(8f, -15f)), listOf(3f, -3f).map { multiplyPacked(PackedPairs.of(2f, it), PackedPairs.of(4f, 5f)) })
        // The points (0,0), (0,3) and (4,0) span a right triangle of area 3 × 4 / 2 = 6. Five
        // floats, one short of three points, must give 0 instead of throwing.
        eq(listOf(6f, 0f), listOf(triangleArea(floatArrayOf(0f, 0f, 0f, 3f, 4f, 0f)), triangleArea(FloatArray(5))))
        eq(listOf(128, 1 shl 30, true), listOf(shiftLeft(1, 2), shiftLeft(1, -1), equalsLong(3, 3)))
        // The expected form is the simple class name, '@', and at least seven hex digits.
        assertTrue(Regex("Object@[0-9a-f]{7,}").matches(toIdentityString(Any())))
        val owner = object : BackedCollection {}
        // Indexes 1 and 2 are printed. The element identical to the owner prints as (this
        // Collection).
        eq("[(this Collection), a]", arrayRangeToString(arrayOf(1, owner, "a", 4), 1, 2, owner))
    }
}

@RunWith(RobolectricTestRunner::class)
class UiHelpersAndroidTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageBitmap() {
        // NATIVE graphics mode backs the bitmap with real pixel and colour-space data. The result
        // is expected to be ARGB_8888 with alpha, in sRGB.
        val b = createImageBitmap(100, 50, 0).bitmap
        eq(listOf(100, 50, Bitmap.Config.ARGB_8888, true, ColorSpace.get(ColorSpace.Named.SRGB)),
            listOf(b.width, b.height, b.config, b.hasAlpha(), b.colorSpace))
    }

    @Test
    fun parentActivity() {
        val ctx = RuntimeEnvironment.getApplication()
        val pkg = ctx.packageName
        fun name(n: String) = ComponentName(pkg, "$pkg.$n")
        // Main has no parent. Mid names its parent only through the PARENT_ACTIVITY meta-data as
        // .Main, which must be resolved against the package. Leaf names Mid through
        // parentActivityName.
        for ((n, parent, meta) in listOf(Triple("Main", null, null), Triple("Mid", null, ".Main"), Triple("Leaf", "$pkg.Mid", null))) {
            shadowOf(ctx.packageManager).addOrUpdateActivity(android.content.pm.ActivityInfo().apply {
                packageName = pkg; name = "$pkg.$n"; parentActivityName = parent
                metaData = android.os.Bundle().apply { putString("android.support.PARENT_ACTIVITY", meta) }
            })
        }
        val plain = parentActivityIntent(ctx, name("Leaf"))!!
        val root = parentActivityIntent(ctx, name("Mid"))!!
        // A parent that has its own parent yields a plain component intent. A parent at the top
        // (Main) yields a MAIN/LAUNCHER intent, and Main itself yields null.
        eq(listOf(name("Mid"), null, name("Main"), Intent.ACTION_MAIN, true, null), listOf(plain.component, plain.action,
            root.component, root.action, root.hasCategory(Intent.CATEGORY_LAUNCHER), parentActivityIntent(ctx, name("Main"))))
    }

    @Test
    fun layoutHelpers() {
        val tall = ConstraintUtils.createConstraints(100, Int.MAX_VALUE, 5)
        checkScrollConstraint(tall, Orientation.Horizontal)
        // The same constraints must pass the horizontal check but fail the vertical one.
        val e = assertThrows(IllegalStateException::class.java) { checkScrollConstraint(tall, Orientation.Vertical) }
        assertTrue(e.message!!.startsWith("Vertically scrollable"))
        val fonts = object : FontResolver {}
        val style = TextStyle(0L, Float.NaN, 0, Float.NaN, 0)
        val c1 = obtainLayoutCache(null, Direction.Ltr, style, DensityValues(2f, 1f), fonts)
        // Given null and equal inputs, obtainLayoutCache is expected to reuse the instance it
        // stored in MinLinesCache.last.
        eq(listOf(c1, c1), listOf(MinLinesCache.last, obtainLayoutCache(null, Direction.Ltr, style, c1.density, fonts)))
        val c2 = obtainLayoutCache(c1, Direction.Ltr, style, DensityValues(3f, 1f), fonts)
        // A different density must produce a new cache, which then replaces the stored one.
        eq(listOf(false, c2), listOf(c1 === c2, MinLinesCache.last))
        val log = ArrayList<Any>()
        fun info(h: Float) = ParagraphInfo(object : Paragraph("p", android.text.TextPaint(), emptyList<Any?>()) {
            override fun height() = h
            override fun paint(c: Canvas, b: Brush, a: Float, d: Draw?, s: Shadow?, t: TextDecoration?) = run { log += "p$h" }
        }, 0, 1)
        val canvas = object : Canvas(android.graphics.Canvas()) {
            override fun translate(dx: Float, dy: Float) = run { log += dy }
        }
        drawItems(MultiParagraph(listOf(info(20f), info(30f))), canvas, SolidColor(0L), 1f, null, null, null)
        // The expected log means each paragraph is painted first, and then the canvas moves down
        // by that paragraph's height, in list order.
        eq(listOf("p20.0", 20f, "p30.0", 30f), log)
        val parent = UiNode(null)
        val node = UiNode(parent)
        val steps = listOf({}, { node.owner = 1 }, { parent.owner = 1 }, { node.delegate.pending = true })
        // The steps build on each other. An owner on the node alone gives true, an owned parent
        // turns it false, and a pending delegate turns it true again.
        eq(listOf(false, true, false, true), steps.map { it(); isTopAttached(node) })
    }
}
