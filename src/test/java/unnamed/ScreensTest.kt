/*
 * Runs MainActivity under Robolectric, choosing the screen through the screen intent extra. Each
 * screen is checked through its rendered views: ShowScreen.lines flattens the content view into
 * text lines, and ShowScreen.all yields every view for finding buttons and fields. State changes
 * reach the views only after the main looper runs, so each interaction is followed by idle. idle's
 * argument also moves the looper's clock for timed behaviour.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.platform.LocalContext
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun controller(screen: String?, start: String? = null) =
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("screen", screen).putExtra("start", start)).setup()

    /**
     * A null screen shows the personal information screen.
     */
    private fun launch(screen: String?, start: String? = null): MainActivity = controller(screen, start).get()

    /**
     * Moves the main looper's clock on by ms and runs the work that falls due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun root(a: MainActivity): View = a.findViewById<View>(android.R.id.content)!!

    private fun texts(a: MainActivity) = ShowScreen.lines(root(a))

    /**
     * Takes the first button whose text matches exactly and throws if there is none.
     */
    private fun button(root: View, label: String) = ShowScreen.all(root).filterIsInstance<Button>().first { it.text.toString() == label }

    private fun fields(root: View) = ShowScreen.all(root).filterIsInstance<EditText>()

    private fun state(a: MainActivity) = a.viewModel.uiState.getValue() as ProfileUiState

    @Test
    fun personalInfoSavesNameAndShowsTheMessageOnce() {
        val a = launch(null)
        assertTrue(texts(a).containsAll(listOf("Personal information", "Name: not set", "[Save]", "[Back]")))
        fields(root(a)).single().setText("Ann")
        // Lets the typed name reach the state before Save reads it.
        idle()
        button(root(a), "Save").performClick()
        idle()
        assertEquals("Ann", a.getSharedPreferences("profile", 0).getString("real_name", null))
        assertTrue("Name: Ann" in texts(a))
        assertTrue(state(a).actionPending)
        // Just after saving, the message shows once; 5000 ms later both it and the pending flag
        // are gone, and another 5000 ms does not bring the message back.
        assertEquals(1, texts(a).count { it == "Saved" })
        idle(5000)
        assertFalse(state(a).actionPending)
        assertFalse("Saved" in texts(a))
        idle(5000)
        assertFalse("Saved" in texts(a))
        button(root(a), "Allow notifications").performClick()
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
        // Result code 0 is PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        button(root(a), "Back").performClick()
        assertTrue(a.isFinishing)
        // A fresh start shows the name that a save stored under real_name.
        a.getSharedPreferences("profile", 0).edit().putString("real_name", "Bea").commit()
        assertTrue("Name: Bea" in texts(launch(null)))
    }

    @Test
    @Config(instrumentedPackages = ["unnamed.CoroutineTask", "unnamed.UiHelpers"])
    fun timeDisplayCountsDownAndEntersTestMode() {
        // Under instrumentation the program's clock is SystemClock's, which idling the looper advances.
        val start = LocalDateTime.ofInstant(Instant.ofEpochMilli(SystemClock.uptimeMillis() + 5_430_000), ZoneId.systemDefault())
        // The start, passed as ISO text without nanoseconds, is 5_430_000 ms or 90.5 minutes
        // ahead, shown floored as 1h 30m; after 60 s, 89.5 minutes shows as 1h 29m.
        val a = launch("time", start.withNano(0).toString())
        assertEquals(listOf("Appointment", "Your appointment at the vaccination centre", "Starts at %tR".format(start),
            "Time remaining: 1h 30m", "[Start test mode]"), texts(a))
        idle(60_000)
        assertTrue("Time remaining: 1h 29m" in texts(a))
        button(root(a), "Start test mode").performClick()
        idle()
        // Once pressed, the button shows its on label and is disabled.
        assertEquals("[Test mode on] (disabled)", texts(a).last())
    }

    @Test
    fun sectionConfirmCallsBackAndDismissDoesNot() {
        val a = launch("section")
        // Each open clicks the button, runs the looper and returns the newest dialog.
        val open = { button(root(a), "Show details").performClick(); idle(); ShadowDialog.getLatestDialog() }
        val dismissed = open()
        assertTrue("Expand this section?" in ShowScreen.lines(dismissed.window!!.decorView))
        button(dismissed.window!!.decorView, "Dismiss").performClick()
        idle()
        assertFalse(dismissed.isShowing)
        // Cancelling, as the back key does, leaves expanded false just as Dismiss does.
        open().cancel()
        idle()
        assertEquals(false, a.expanded.value)
        val confirmed = open()
        assertTrue(confirmed.isShowing)
        button(confirmed.window!!.decorView, "Confirm").performClick()
        idle()
        assertFalse(confirmed.isShowing)
        assertEquals(true, a.expanded.value)
        // After confirming, the disabled button is the only line left.
        assertEquals(listOf("[Show details] (disabled)"), texts(a))
    }

    @Test
    fun panelSubmitsSelectionDelayAndNote() {
        val a = launch("statistics")
        // Hours, minutes and note are the first three EditTexts, in that order.
        val (hours, minutes, note) = fields(root(a))
        hours.setText("1x")
        minutes.setText("30")
        note.setText("hi")
        ShowScreen.all(root(a)).first { it is android.widget.TextView && it.text.toString() == "☐ Daily backup" }.performClick()
        idle()
        // Non-digits are stripped, so 1x becomes 1.
        assertEquals("1", hours.text.toString())
        // An edit that the state rejects, leaving it as it was, is undone too.
        hours.append("x")
        idle()
        assertEquals("1", hours.text.toString())
        assertTrue(texts(a).containsAll(listOf("[✓ Duration]", "☑ Daily backup", "2 characters")))
        // The segments' shapes: the first is rounded at its start, the last at its end, by half its height.
        fun radii(label: String) = button(root(a), label).let { b -> (b.background as GradientDrawable).cornerRadii!!.map { it * 2 / b.height } }
        assertEquals(listOf(1f, 1f, 0f, 0f, 0f, 0f, 1f, 1f), radii("✓ Duration"))
        assertEquals(listOf(0f, 0f, 1f, 1f, 1f, 1f, 0f, 0f), radii("Time of day"))
        button(root(a), "Submit").performClick()
        idle()
        // 1 hour and 30 minutes submit as 90 min.
        assertTrue("☐ Daily backup in 90 min: hi" in texts(a))
    }

    @Test
    fun panelInTimeOfDayModeWaitsUntilThePickedTime() {
        val c = controller("statistics")
        var a = c.get()
        val (hours, _, note) = fields(root(a))
        hours.setText("2")
        note.setText("hi")
        button(root(a), "Time of day").performClick()
        idle()
        val hour = fields(root(a)).first()
        // Picks the hour two ahead of the one shown, wrapping past 23.
        hour.setText(((hour.text.toString().toInt() + 2) % 24).toString())
        idle()
        // Recreated (as on a rotation), the panel keeps the mode, the picked time, the hours and the note.
        a = c.recreate().get()
        idle()
        button(root(a), "Submit").performClick()
        idle()
        assertTrue("[✓ Time of day]" in texts(a))
        // The pattern allows 118 or 119 minutes for a time picked two hours ahead.
        assertTrue(texts(a).any { it.matches(Regex(".* in 11[89] min: hi")) })
        button(root(a), "Duration").performClick()
        idle()
        // Switching back to Duration shows the hours typed before the recreate.
        assertEquals("2", fields(root(a)).first().text.toString())
    }

    @Test
    fun frameLoopRunsOnTheCompositionFrameClock() {
        val a = launch(null)
        val owner = FrameLoopOwner(MessageChannel())
        val task = TaskHandleImpl()
        LaunchedCoroutine.launch(a.composer.coroutineContext, CoroutineTask(owner, null, 3))
        // The task is set before the signal so that the loop finds it when woken.
        owner.pendingTask = task
        owner.signals!!.trySend(Unit)
        // Nothing runs until the looper does; 20 ms of idling lets the loop stop the task.
        assertFalse(task.stopped)
        idle(20)
        assertTrue(task.stopped)
    }

    @Test
    fun activityResultScreenNeedsARegistryOwner() {
        val app = RuntimeEnvironment.getApplication()
        val composer = Composer()
        composer.locals[LocalContext] = app
        val vm = ProfileViewModel(ProfileRepository(PreferenceStore(app)))
        val e = assertThrows(IllegalStateException::class.java) {
            // Composing without an ActivityResultRegistryOwner fails at once.
            composer.compose { ActivityResultScreen(vm, { null }, { null }, { null }, it, 0) }
        }
        assertEquals("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner", e.message)
    }
}
