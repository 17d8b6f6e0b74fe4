/*
 * One class serves three forms, chosen by constructor, and they reuse the same untyped fields with
 * different meanings. The first form holds an executor, a callback, a name, a file and a version
 * array picked by SDK level. The second caches a text layout, and the third drives scrolling and
 * flinging. In the scroll form, deltas wait in the channel kept in `source`; `handleDelta` drains
 * and sums them, records each into the `VelocityPair` in `state`, and runs a `ScrollBlock` through
 * `runScroll`. It then launches a fling with the tracked velocity, or with one derived from the
 * leftover delta. `awaitNextDelta` pulls further deltas under a timeout through a kind 5
 * `CoroutineTask`. Each method casts the fields to its own form's types, so each works only on an
 * instance from that form's constructor.
 */
package unnamed

import android.content.res.AssetManager
import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlingController {

    /**
     * In the scroll form this is true while `runScroll` has its block running and false again once
     * it completes.
     */
    @JvmField
    var active = false

    /**
     * Holds an executor, the annotated text or the scroll logic, depending on the constructor.
     */
    @JvmField
    val target: Any?

    @JvmField
    val callback: Any?

    @JvmField
    var cached: Any? = null

    /**
     * Holds the file, the span list or the delta channel; the channel is drained by `sumPending`
     * and read by kind 5 tasks.
     */
    @JvmField
    val source: Any?

    @JvmField
    val config: Any?

    @JvmField
    var resolver: Any? = null

    /**
     * The scroll form keeps its `VelocityPair` here; the text form keeps the direction key that
     * the cached layout was built for.
     */
    @JvmField
    var state: Any? = null

    constructor(
        assetManager: AssetManager?,
        executor: Executor?,
        callback: ResultCallback?,
        apkName: String?,
        profileFile: File?
    ) {
        // Picks a version array by SDK level: 26, 27 and 28 to 30 each map to their own array, 31
        // and above share one, and anything lower leaves `config` null.
        active = false
        target = executor
        this.callback = callback
        cached = apkName
        source = profileFile
        val sdk = Build.VERSION.SDK_INT
        val version: ByteArray?
        if (sdk >= 31) {
            version = Stdlib.versionForSdk31
        } else {
            version = when (sdk) {
                26 -> Stdlib.versionForSdk26
                27 -> Stdlib.versionForSdk27
                28, 29, 30 -> Stdlib.versionForSdk28
                else -> null
            }
        }
        config = version
    }

    constructor(
        text: AnnotatedText?,
        style: TextStyle?,
        active: Boolean,
        density: DensityValues?,
        fonts: FontResolver?,
        spans: List<*>?
    ) {
        // The text form keeps the inputs that `updateCache` needs to rebuild a `LayoutCache`.
        target = text
        callback = style
        this.active = active
        config = density
        resolver = fonts
        source = spans
    }

    /**
     * The scroll form creates its own delta channel and velocity pair, so `applyVelocity` and
     * `sumPending` have something to work on from the start.
     */
    constructor(logic: ScrollLogic?, overscroll: OverscrollState?, nodeHolder: ScrollNodeHolder?, density: DensityValues?) {
        target = logic
        callback = overscroll
        config = nodeHolder
        resolver = density
        source = Channels.create(Int.MAX_VALUE, 6, null)
        state = VelocityPair(17)
    }

    /**
     * Applies the direction to `delta`, converts it to an offset, and scrolls through
     * `request.logic` with its source. The result is converted back to a float and reversed in the
     * same way as the input.
     */
    fun scrollBy(request: ScrollRequest, delta: Float): Float {
        val logic = target as ScrollLogic
        val offset = logic.toOffset(logic.applyDirection(delta))
        val requestLogic = request.logic
        return logic.reverseIfNeeded(logic.toFloat(requestLogic.scrollWithSource(requestLogic.source, offset, 1)))
    }

    /**
     * A continuation whose label has its sign bit set is being re-entered from its own resume, so
     * the bit is cleared and that frame reused. Otherwise a new frame wraps the caller's
     * continuation.
     */
    fun handleDelta(
        logic: ScrollLogic,
        delta: ScrollDelta,
        threshold: Float,
        flingScale: Float,
        continuation: Continuation?
    ): Any? {
        var currentLogic: ScrollLogic? = logic
        var scale = flingScale
        val frame = if (continuation is HandleDeltaContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            HandleDeltaContinuation(this, continuation)
        }
        val result = frame.result
        val step = frame.label
        var scope: CoroutineScope? = null
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val remaining: FloatRef?
        val controller: FlingController?
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    Stdlib.throwOnFailure(result)
                    // Step 2 means the fling has already been launched, so nothing remains but to
                    // return.
                    return unit
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Step 1 resumes after `runScroll` and restores the values saved in the frame before
            // the velocity is read.
            scale = frame.flingScale
            remaining = frame.remaining
            currentLogic = frame.logic
            controller = frame.controller
            Stdlib.throwOnFailure(result)
        } else {
            Stdlib.throwOnFailure(result)
            val total = ObjectRef()
            total.element = delta
            // Every delta, queued ones included, is sampled for velocity before the deltas are
            // merged into one total.
            applyVelocity(delta)
            val pending = sumPending(source as MessageChannel?)
            if (pending != null) {
                applyVelocity(pending)
                total.element = (total.element as ScrollDelta).combine(pending)
            }
            remaining = FloatRef()
            remaining.element = logic.reverseIfNeeded(logic.toFloat((total.element as ScrollDelta).value))
            // A total too small to move anything ends the call with no scroll and no fling.
            if (FloatChecks.isNegligible(remaining.element)) {
                return unit
            }
            val velocity = ObjectRef()
            velocity.element = Vectors.of(0.0f, 30)
            val block = ScrollBlock(remaining, velocity, total, threshold, this, scale, logic, null)
            // These fields are saved in the frame so that a resume at step 1 can carry on with the
            // same logic, remainder and scale.
            frame.controller = this
            frame.logic = logic
            frame.remaining = remaining
            frame.flingScale = scale
            frame.label = 1
            if (runScroll(logic, block, frame) === suspended) {
                return suspended
            }
            controller = this
        }
        val tracker = controller!!.state as VelocityPair
        var packed = Offsets.of(
            tracker.horizontal.velocity(Float.MAX_VALUE),
            tracker.vertical.velocity(Float.MAX_VALUE)
        )
        // Zero means no axis has tracked velocity. For example, a remainder of 250 with scale 2
        // gives min(2.5, 2) = 2, so the speed is `applyDirection(1.0)` × 2 × 1000. The result is
        // placed on the logic's orientation axis.
        if (packed == 0L) {
            // No tracked velocity: derive one from the remaining delta.
            val capped = Math.min(Math.abs(remaining!!.element) / 100.0f, scale)
            val speed = currentLogic!!.applyDirection(Math.signum(remaining.element)) * capped * 1000.0f
            if (speed == 0.0f) {
                packed = 0L
            } else {
                packed = if (currentLogic.orientation == Orientation.Horizontal) Offsets.of(speed, 0.0f) else Offsets.of(0.0f, speed)
            }
        }
        val holder: NodeHolder = controller.config as ScrollNodeHolder
        // The frame's references are dropped before the fling is launched, because step 2 needs
        // none of them.
        frame.controller = null
        frame.logic = null
        frame.remaining = null
        frame.label = 2
        val node = holder.node as ScrollNode
        // The fling scope comes from the nested scroll dispatcher of the node; a missing scope is
        // reported as an illegal state.
        val created = (node.nestedDispatcher.scopeFactory as ScopeFactory).get() as CoroutineScope?
        if (created != null) {
            scope = created
        } else {
            Failures.illegalState("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        }
        // The `FlingBlock` carries the node and the packed velocity, and the launch result is not
        // awaited here.
        Scopes.launch(scope, null, FlingBlock(node, packed, null, 2), 3)
        if (unit !== suspended) {
            return unit
        }
        return suspended
    }

    /**
     * Rebuilds the layout when there is none, when the key is not the same object as the stored
     * one, or when the cached layout reports itself stale. Otherwise the cached layout is kept.
     */
    fun updateCache(key: Direction?) {
        var cache = cached as LayoutCache?
        if (cache == null || key !== state as Direction? || cache.isStale()) {
            state = key
            val text = target as AnnotatedText?
            val style = Styles.resolve(callback as TextStyle?, key)
            val density = config as DensityValues?
            val fonts = resolver as FontResolver?
            val spans = source as List<*>?
            cache = LayoutCache(text, style, spans, density, fonts)
        }
        cached = cache
    }

    /**
     * A missing asset whose message mentions "compressed" is reported to the callback. Every
     * `FileNotFoundException` yields null, and other `IOException`s propagate to the caller.
     */
    @Throws(IOException::class)
    fun openAssetStream(assetManager: AssetManager, name: String): FileInputStream? {
        return try {
            assetManager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (callback as ResultCallback).onCompressed()
            }
            null
        }
    }

    /**
     * The event code, this controller and the data are wrapped in a `PostedTask` and run on the
     * stored executor.
     */
    fun postEvent(code: Int, data: Serializable?) {
        (target as Executor).execute(PostedTask(code, 2, this, data))
    }

    fun applyVelocity(delta: ScrollDelta) {
        // These samples are what `handleDelta` later reads back as fling velocity.
        val tracker = state as VelocityPair
        val time = delta.timeMillis
        val value = delta.value
        // The packed value holds x in the high and y in the low 32 bits.
        tracker.horizontal.addSample(time, Float.fromBits((value shr 32).toInt()))
        tracker.vertical.addSample(time, Float.fromBits((value and 0xffffffffL).toInt()))
    }

    /**
     * `active` stays true from the start of the block until its completion is seen here, whether
     * the block finishes at once or resumes at step 1.
     */
    fun runScroll(logic: ScrollLogic?, block: ScrollBlock?, continuation: Continuation?): Any? {
        var controller: FlingController? = this
        val frame = if (continuation is RunScrollContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            RunScrollContinuation(this, continuation)
        }
        val result = frame.result
        val step = frame.label
        if (step != 0) {
            if (step != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            controller = frame.controller
            Stdlib.throwOnFailure(result)
        } else {
            Stdlib.throwOnFailure(result)
            active = true
            val body = ScopedBlock(logic, block, null, 19)
            frame.controller = this
            frame.label = 1
            val scope = SubCoroutine(frame, Objects.requireNonNull(frame.context))
            val started = CoroutineStarts.start(scope, true, scope, body)
            if (started === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        controller!!.active = false
        return Unit
    }

    companion object {

        @JvmStatic
        fun awaitNextDelta(
            controller: FlingController?,
            lastDelta: ObjectRef?,
            remaining: FloatRef?,
            logic: ScrollLogic?,
            velocity: ObjectRef?,
            timeoutMillis: Long,
            continuation: Continuation?
        ): Any? {
            // Returns true when a new delta arrived and still leaves a non-negligible remainder.
            // It returns false on a negative timeout, on a timeout, or when the new delta is
            // negligible.
            var owner = controller
            var latest = lastDelta
            val frame = if (continuation is AwaitDeltaContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                AwaitDeltaContinuation(continuation)
            }
            var outcome = frame.result
            val step = frame.label
            val remainingRef: FloatRef?
            val velocityRef: ObjectRef?
            val activeLogic: ScrollLogic?
            if (step != 0) {
                if (step != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                velocityRef = frame.velocity
                activeLogic = frame.logic
                remainingRef = frame.remaining
                val savedDelta = frame.lastDelta
                val savedOwner = frame.controller
                Stdlib.throwOnFailure(outcome)
                latest = savedDelta
                owner = savedOwner
            } else {
                Stdlib.throwOnFailure(outcome)
                if (timeoutMillis < 0L) {
                    return false
                }
                // The kind 5 task reads the controller's channel, and `withTimeoutOrNull` turns an
                // expired timeout into a null result.
                val receive = CoroutineTask(owner, null, 5)
                frame.controller = owner
                frame.lastDelta = latest
                frame.remaining = remaining
                frame.logic = logic
                frame.velocity = velocity
                frame.label = 1
                outcome = Timeouts.withTimeoutOrNull(timeoutMillis, receive, frame)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                remainingRef = remaining
                activeLogic = logic
                velocityRef = velocity
            }
            val next = outcome as ScrollDelta?
            val moved: Boolean
            if (next != null) {
                // The new delta replaces the old one but keeps its `immediate` flag. The velocity
                // vector is reset to zero and the sample feeds the velocity tracker.
                val immediate = (latest!!.element as ScrollDelta).immediate
                val value = next.value
                val time = next.timeMillis
                latest.element = ScrollDelta(value, time, immediate)
                remainingRef!!.element = activeLogic!!.reverseIfNeeded(activeLogic.toFloat(value))
                velocityRef!!.element = Vectors.of(0.0f, 30)
                owner!!.applyVelocity(next)
                moved = !FloatChecks.isNegligible(remainingRef.element)
            } else {
                moved = false
            }
            return moved
        }

        /** Drains the queued deltas and adds them up, or returns null if none is queued. */
        @JvmStatic
        fun sumPending(channel: MessageChannel?): ScrollDelta? {
            val supplier = PendingSupplier(20, channel)
            var total: ScrollDelta? = null
            // Folds the queued deltas left to right: queued deltas a, b and c give
            // `a.combine(b).combine(c)`.
            val iterator = KtUtils.iteratorOf(SequenceStep(supplier, null, 2))
            while (iterator.hasNext()) {
                var next = iterator.next() as ScrollDelta?
                if (total != null) {
                    next = total.combine(next)
                }
                total = next
            }
            return total
        }
    }
}
