/*
 * Two pointer-input suspend bodies are chosen by `kind`, and each is driven by the `PointerEvents`
 * that `create` stores in `receiver`. Kind 0 waits for a down event and records that pointer's id
 * and position in a `DragTracker`. It then follows pressed pointers on the main pass until none is
 * pressed, and finally marks the tracker with id -1. Kind 1 waits for a down event and then a
 * release on the initial pass, and calls `onRelease` on its `ClickAction` only when the release
 * result is non-null. `label` records the step to resume at: 1 after waiting for the down event, 2
 * after waiting for an event or release.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ValuesFlowCollector(
    target: Any?,
    completion: Continuation?,
    @JvmField val kind: Int
) : SuspendLambda(completion), Function2 {

    /**
     * Resume step: 0 at start, 1 after waiting for a down event, 2 after waiting for an event or
     * release.
     */
    @JvmField
    var label = 0

    /**
     * The `PointerEvents` in use, written again before each suspension so that a resume can read
     * it back; kind 1 clears it before waiting for the release.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * A `DragTracker` for kind 0 or a `ClickAction` for kind 1.
     */
    @JvmField
    val target: Any? = target

    /**
     * Both kinds do the same thing: build a fresh task around the events and run it from step 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val events = p1 as PointerEvents?
        val completion = p2 as Continuation?
        return when (kind) {
            0 -> (create(completion, events) as ValuesFlowCollector).invokeSuspend(unit)
            else -> (create(completion, events) as ValuesFlowCollector).invokeSuspend(unit)
        }
    }

    /**
     * A fresh instance starts at label 0 with the events as its receiver, so separate runs never
     * share resume state.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        return when (kind) {
            0 -> {
                val task = ValuesFlowCollector(target as DragTracker?, completion, 0)
                task.receiver = value
                task
            }

            else -> {
                val task = ValuesFlowCollector(target as ClickAction?, completion, 1)
                task.receiver = value
                task
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0 enters the event loop either directly after the down event or on a step 2
            // resume holding the next event batch.
            0 -> {
                val tracker = target as DragTracker
                val step = label
                var current: Any? = result
                var events: PointerEvents? = null
                run resume@{
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                events = receiver as PointerEvents?
                                Stdlib.throwOnFailure(current)
                                return@resume
                            }
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        events = receiver as PointerEvents?
                        Stdlib.throwOnFailure(current)
                    } else {
                        Stdlib.throwOnFailure(current)
                        events = receiver as PointerEvents?
                        receiver = events
                        label = 1
                        current = PointerWaits.awaitDown(events, this, 2)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                    // The down event seeds the tracker with the pointer being followed.
                    val down = current as PointerChangeData
                    tracker.pointerId = down.id
                    tracker.position = down.position
                    receiver = events
                    label = 2
                    current = events!!.awaitEvent(EventPass.Main, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                do {
                    // Only pressed changes count; released pointers are filtered out before the
                    // search.
                    val changes = (current as PointerEventBatch).changes
                    val list = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    var index = 0
                    for (i in 0 until size) {
                        val change = changes[i]
                        if ((change as PointerChangeData).pressed) {
                            list.add(change)
                        }
                    }
                    val count = list.size
                    // Looks for the tracked id among the pressed changes. For example, with
                    // pressed ids [3, 7] and tracked id 7, pointer 7 stays tracked; if 7 was
                    // lifted and only 3 is pressed, 3 takes over.
                    var match: Any? = null
                    while (true) {
                        if (index >= count) {
                            match = null
                            break
                        }
                        match = list[index]
                        if (KtUtils.areEqual((match as PointerChangeData).id, tracker.pointerId)) {
                            break
                        }
                        index++
                    }
                    // Keep following the tracked pointer, or fall back to the first pressed one.
                    var chosen = match as PointerChangeData?
                    if (chosen == null) {
                        chosen = Lists.firstOrNull(list) as PointerChangeData?
                    }
                    if (chosen != null) {
                        tracker.pointerId = chosen.id
                        tracker.position = chosen.position
                    }
                    // With no pointer pressed, the drag is over: the id is set to -1, the last
                    // position stays as it was, and the body returns `Unit`.
                    if (list.isEmpty()) {
                        tracker.pointerId = -1L
                        return Unit
                    }
                    receiver = events
                    label = 2
                    // Waiting for the next batch loops back to the filtering step when it
                    // completes at once and suspends at step 2 otherwise.
                    current = events!!.awaitEvent(EventPass.Main, this)
                } while (current !== suspended)
                return suspended
            }

            else -> {
                // Kind 1 restores the events at step 1 and then waits for the release; a step 2
                // resume goes straight to the release check.
                val step = label
                var current: Any? = result
                run resume@{
                    val events: PointerEvents?
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                Stdlib.throwOnFailure(current)
                                return@resume
                            }
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        events = receiver as PointerEvents?
                        Stdlib.throwOnFailure(current)
                    } else {
                        Stdlib.throwOnFailure(current)
                        events = receiver as PointerEvents?
                        receiver = events
                        label = 1
                        current = PointerWaits.awaitDown(events, this, 1)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                    // The events are dropped from `receiver` before waiting for the release, since
                    // the step 2 resume does not read them.
                    receiver = null
                    label = 2
                    current = PointerWaits.awaitRelease(events, EventPass.Initial, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // A null release result ends the body without calling `onRelease`.
                if (current != null) {
                    (target as ClickAction).onRelease()
                }
                return Unit
            }
        }
    }
}
