/*
 * Runs the program in one Activity. onCreate builds the view-model and the composer, restores
 * saved values and composes screen, which picks a panel from the intent's "screen" extra. Each
 * state change calls composer.onChange, which posts at most one frame to the main looper. A frame
 * recomposes what is pending and then syncs the ViewHost's views. The panels' inputs are
 * MutableStateHolders owned here. The statistics panel's tasks are stored as newline-joined text
 * in the "schedules" preferences file. Permission requests go out through this activity's own
 * result registry and come back through onRequestPermissionsResult.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.LocalContext
import java.time.LocalDateTime

/** The program's start: composes the screen named by the intent extra "screen" and shows it through ViewHost. */
class MainActivity : Activity(), RegistryOwner {
    /**
     * A launch on this registry asks the platform for the named permissions under the registry's
     * request code, so the answer arrives in onRequestPermissionsResult.
     */
    override val activityResultRegistry: ResultRegistry = object : ResultRegistry() {
        /** The one contract asks for permissions; its input is their names. */
        @Suppress("UNCHECKED_CAST")
        override fun onLaunch(requestCode: Int, contract: ResultContract, input: Any?) =
            requestPermissions(input as Array<String>, requestCode)
    }
    @JvmField val composer = Composer()
    lateinit var viewModel: ProfileViewModel
    private lateinit var host: ViewHost
    private lateinit var startTime: String
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when a frame is posted and cleared when it runs, so a burst of changes costs one frame.
     */
    private var framePending = false

    /** The panels' inputs. */
    private val testMode: MutableValue = MutableStateHolder(false)
    @JvmField val expanded: MutableValue = MutableStateHolder(false)
    private val tasks: MutableValue = MutableStateHolder(emptyList<String>())
    private val onTestModeChange: Callback = { testMode.value = true }
    private val onExpandChange: Callback = { expanded.value = !(expanded.value as Boolean) }
    private val onSync: Callback = { tasks.value = schedules() }
    /**
     * Stores one entry per submit. The entry is formatted from the comma-joined selection, the
     * delay in whole minutes (90 000 ms gives 1) and the note with line breaks turned into spaces.
     * That keeps each entry on a single line of the stored text.
     */
    private val onSubmit = ScheduleCallback { selection, delayMillis, note ->
        val entry = StringResources.named(this, "schedule_entry", selection.joinToString(), delayMillis / 60_000, note.replace('\n', ' '))
        prefs().edit().putString("tasks", (schedules() + entry).joinToString("\n")).apply()
        // apply updates the in-memory preferences at once, so this re-read already holds the new
        // entry and publishes it to the panel.
        tasks.value = schedules()
    }
    private val onNavigateBack: Callback = { finish() }
    private val onNavigateToVaccinationStatus: Callback = { open("VACCINATION_STATUS") }
    private val onNavigateToRecovery: Callback = { open("RECOVERY") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dispatcher = MainDispatcher()
        viewModel = ProfileViewModel(ProfileRepository(PreferenceStore(this)), dispatcher)
        // Without a "start" extra, the start time is now plus 5430 s with nanoseconds dropped, as
        // ISO text; a launch at 10:00:00 gives 11:30:30.
        startTime = intent.getStringExtra("start") ?: LocalDateTime.now().plusSeconds(5430).withNano(0).toString()
        tasks.value = schedules()
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        (savedInstanceState?.getSerializable("saveable") as HashMap<String, Any?>?)?.let { composer.restored = it }
        composer.coroutineContext = dispatcher + UiFrameClock()
        composer.locals[LocalContext] = this
        composer.onChange = Runnable {
            if (!framePending) {
                framePending = true
                handler.post(::frame)
            }
        }
        host = ViewHost(this, composer)
        setContentView(host.root)
        composer.compose(::screen)
        // The first frame runs directly instead of being posted, so the views are built during
        // onCreate.
        frame()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("saveable", composer.saveState())
    }

    override fun onDestroy() {
        // Clearing onChange first keeps the empty composition from posting another frame; sync
        // then brings the views in line with the empty content.
        composer.onChange = null
        composer.compose { null }
        host.sync()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val result = Intent().putExtra(ResultContract.PERMISSIONS, permissions).putExtra(ResultContract.GRANTS, grantResults)
        // The result is sent with RESULT_OK and the platform's request code, so the registry can
        // route the names and grants to the launcher that asked.
        activityResultRegistry.dispatchResult(requestCode, RESULT_OK, result)
    }

    /** Recomposes what changed, then brings the views in line. */
    private fun frame() {
        framePending = false
        composer.recomposePending()
        host.sync()
    }

    private fun screen(composer: Composer) {
        composer.startRestartGroup(0x5C4EE2)
        when (intent.getStringExtra("screen")) {
            "time" -> TimeDisplay(startTime, testMode.value as Boolean, onTestModeChange, composer, 0)
            "section" -> ExpandableSection(expanded.value as Boolean, onExpandChange, composer, 0)
            "statistics" -> StatisticsPanel(tasks.value as List<*>, false, onSync, onSubmit, composer, 0)
            else -> ActivityResultScreen(viewModel, onNavigateBack, onNavigateToVaccinationStatus, onNavigateToRecovery, composer, 0)
        }
        // When endRestartGroup returns a scope, its block re-runs screen with the composer it is
        // given, so a state change can recompose this function by itself.
        composer.endRestartGroup()?.block = Function2 { c, _ -> screen(c as Composer) }
    }

    private fun prefs() = getSharedPreferences("schedules", MODE_PRIVATE)

    /**
     * With nothing stored, the default_tasks string supplies the list; either way the text is
     * split on line breaks, one task per line.
     */
    private fun schedules() = (prefs().getString("tasks", null) ?: StringResources.named(this, "default_tasks")).split('\n')

    /** No screen of this program handles these routes; another app may. */
    private fun open(route: String) = try {
        // When no activity answers the action, the exception is caught and nothing happens.
        startActivity(Intent("unnamed.app.action.$route"))
    } catch (e: ActivityNotFoundException) {
    }
}
