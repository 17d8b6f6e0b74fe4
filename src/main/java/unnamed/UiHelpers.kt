/*
 * Gathers unrelated top-level helpers: composables that drive a Composer by hand, slot-table
 * writers, packed-float and duration encoders, a Cache-Control header parser, parent-activity
 * lookup, coroutine suspension helpers and a timeout-queue poller. The composables all follow one
 * pattern. They fold their arguments into dirty bits, skip the body when nothing changed, and read
 * remembered slots in a fixed order, with the EMPTY sentinel marking first use. They then open
 * layout nodes and register a restart block at the end. Some helpers rely on shared mutable
 * statics: the top-level vars here, MinLinesCache.last and the TimeoutNode head. convertDuration
 * and encodeSmallValue share one encoding, in which the low bit tells nanosecond values from
 * millisecond values.
 */
@file:JvmName("UiHelpers")

package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.BaseBundle
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Process-wide mutable holders that start as null until some caller assigns them.
 */
var bitmapImage: BitmapImage? = null
var sharedConfig: SharedConfig? = null
var sharedWorker: SharedWorker? = null
val placeholder = Placeholder()
/**
 * Outline whose four corners all have zero size, built once and exposed as a plain JVM static
 * field.
 */
@JvmField val DEFAULT_SHAPE: OutlineShape = CornerShape(DpCorner(0f), DpCorner(0f), DpCorner(0f), DpCorner(0f))
val EMPTY_BYTES = ByteArray(0)
/**
 * Five symbol instances, each created separately with its own name, so each is a distinct object.
 */
val COMPLETING_ALREADY = NamedSymbol("COMPLETING_ALREADY", 12)
val COMPLETING_WAITING_CHILDREN = NamedSymbol("COMPLETING_WAITING_CHILDREN", 12)
val COMPLETING_RETRY = NamedSymbol("COMPLETING_RETRY", 12)
val TOO_LATE_TO_CANCEL = NamedSymbol("TOO_LATE_TO_CANCEL", 12)
val SEALED = NamedSymbol("SEALED", 12)
/**
 * Two shared empty states that differ only in the boolean they are built with.
 */
val EMPTY_NEW = EmptyState(false)
val EMPTY_ACTIVE = EmptyState(true)
val defaultTag = TagValue(25)
val lowCode = CodeEntry(1008)
val highCode = CodeEntry(1022)

/**
 * Writes two values into the current frame of the slot table, both relative to the same base.
 * Requires at least one open frame, because frameCount - 1 must index a frame. For example,
 * slotIndex 10 with a top frame base of 4 gives base 6, so offsets 0 and 1 write slots 6 and 7.
 */
fun setSlotPair(table: SlotTable, firstOffset: Int, first: Any?, secondOffset: Int, second: Any?) {
    // The base is the slot index minus the base of the innermost open frame.
    val base = table.slotIndex - table.frames[table.frameCount - 1].base
    val slots = table.slots
    slots[firstOffset + base] = first
    slots[base + secondOffset] = second
}

/**
 * Builds a debug label of the form Name@hash from the class name and the identity hash, ignoring
 * any toString or hashCode override.
 */
fun toIdentityString(value: Any): String {
    // Anonymous classes have an empty simple name, so the full binary name is used for them
    // instead.
    val className = if (value.javaClass.isAnonymousClass) value.javaClass.name else value.javaClass.simpleName
    // %07x pads the hex hash to at least seven digits: 0x1a2b becomes 0001a2b, and longer hashes
    // are kept whole.
    return StringBuilder(className).append('@')
        .append("%07x".format(System.identityHashCode(value))).toString()
}

/**
 * Formats length elements starting at offset as "[a, b, c]". A length of 0 yields "[]".
 */
fun arrayRangeToString(array: Array<Any?>, offset: Int, length: Int, owner: BackedCollection): String {
    // Presizes the builder for roughly three characters per element plus the brackets. This is
    // only a capacity hint; longer elements still fit.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (index in 0 until length) {
        // A separator goes before every element except the first.
        if (index > 0) {
            builder.append(", ")
        }
        val element = array[offset + index]
        // An element that is the owning collection itself is printed as a marker. Appending it
        // would call the collection's own toString again and recurse without end.
        if (element === owner) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

// Multiplies two packed float pairs (high and low 32 bits) component by component.
fun multiplyPacked(first: Long, second: Long): Long {
    // The high 32 bits carry the first float and the low 32 bits carry the second.
    val firstX = Float.fromBits((first shr 32).toInt())
    val x = Float.fromBits((second shr 32).toInt()) * firstX
    // The low component is masked before toInt, so only its 32 bits are read.
    val firstY = Float.fromBits((first and 0xffffffffL).toInt())
    val y = Float.fromBits((second and 0xffffffffL).toInt()) * firstY
    // Example: (2f, 3f) times (4f, 0.5f) gives (8f, 1.5f) in the same packed layout.
    val xBits = x.toRawBits().toLong()
    // y's bits are masked after toLong because sign extension would otherwise fill the high half
    // and overwrite x.
    return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
}

/**
 * Encodes value in the given unit as a Long whose low bit marks the scale. Values in range become
 * nanoseconds shifted left with a low bit of 0. Larger values become clamped milliseconds with a
 * low bit of 1.
 */
fun convertDuration(value: Long, unit: DurationUnit): Long {
    val sourceUnit = unit.timeUnit
    val nanos = TimeUnit.NANOSECONDS
    // The nanosecond bound converted into the source unit gives the largest value that can take
    // the nanosecond form. Twice the bound still fits in a Long, so the shift below cannot
    // overflow.
    val maxInUnit = sourceUnit.convert(4611686018426999999L, nanos)
    if (-maxInUnit <= value && value <= maxInUnit) {
        // Example: 5 seconds is 5,000,000,000 ns, which shifted left by one encodes as
        // 10,000,000,000.
        val encoded = nanos.convert(value, sourceUnit) shl 1
        val unusedMarker = DurationConstants.marker
        val unusedFlag = DurationChecks.flag
        return encoded
    }
    // Out-of-range values lose sub-millisecond precision and go through encodeSmallValue, which
    // sets the low bit.
    return encodeSmallValue(Utils.clampToMaxMillis(TimeUnit.MILLISECONDS.convert(value, sourceUnit)))
}

/**
 * Throws on every call and never returns normally.
 */
fun unsupported() {
    throw UnsupportedOperationException()
}

/**
 * Shows the parsed start time, a countdown to it, and a start button. The button is enabled only
 * while testMode is false. changedFlags carries the caller's per-argument change bits. Each
 * argument takes a three-bit field starting at bit 1: startTime at bits 1-3, testMode at bits 4-6
 * and onTestModeChange at bits 7-9.
 */
fun TimeDisplay(startTime: String, testMode: Boolean, onTestModeChange: Callback, composer: Composer, changedFlags: Int) {
    composer.startRestartGroup(-307460870)
    // Each argument adds 4 if the composer reports it changed and 2 if it did not, each in its own
    // field.
    val dirty = changedFlags or (if (composer.changed(startTime)) 4 else 2) or
        (if (composer.changedBoolean(testMode)) 32 else 16) or
        (if (composer.changedInstance(onTestModeChange)) 256 else 128)
    // The body is skipped only when bit 0 is clear and bits 2, 16 and 128 (the three unchanged
    // markers) are all set. Any changed argument, or the low bit, forces the body to run.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // True only when startTime's field holds exactly 4, that is, the composer saw a new
        // string.
        val startChanged = (dirty and 0xe) == 4
        var remembered = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        // startTime is reparsed only on first composition or when it changed, so recompositions
        // driven by the ticking clock do not parse it again.
        if (startChanged || remembered === empty) {
            remembered = TimeParsing.parseTime(startTime)
            composer.updateRememberedValue(remembered)
        }
        val startMillis = (remembered as Number).toLong()
        // Remembered slots are read in call order. These reads must keep the same sequence on
        // every pass, or each would receive another's stored value.
        var nowValue = composer.rememberedValue()
        if (nowValue === empty) {
            // The clock holder is seeded once with the current wall-clock time.
            nowValue = LongStateHolder(System.currentTimeMillis())
            composer.updateRememberedValue(nowValue)
        }
        val now = nowValue as LongStateHolder
        var ticker = composer.rememberedValue()
        if (ticker === empty) {
            ticker = CoroutineTask(now, null, 6)
            composer.updateRememberedValue(ticker)
        }
        // The ticker task gets the clock holder and is launched with startMillis as its key, so a
        // new start time restarts it.
        Effects.launchedEffect(composer, ticker as Function2, startMillis)
        // Column layout node
        val measurePolicy = ColumnLayout.measurePolicy(Spacing(12.0f), Constants.startAlignment, composer, 6)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val modifier = Layouts.materializeModifier(composer, EmptyModifier.INSTANCE)
        val constructor = NodeOps.constructor
        // A node is created on first insertion and reused on later passes. The measure policy,
        // locals and modifier are then pushed onto it in this order.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, NodeOps.setMeasurePolicy, measurePolicy)
        NodeUpdater.set(composer, NodeOps.setLocalMap, localMap)
        val setKeyHash = NodeOps.setCompositeKeyHash
        // The key hash is reapplied only when inserting or when the stored value differs from the
        // current hash.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        NodeUpdater.set(composer, NodeOps.setModifier, modifier)
        val title = StringResources.string(2131427332, composer)
        val typographyLocal = TypographyLocals.localTypography
        TextWidget.text(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
            (composer.consume(typographyLocal) as TypographyStyles).titleStyle, composer, 0, 65534)
        val subtitle = StringResources.formatted(2131427331,
            arrayOf<Any?>(StringResources.string(2131427328, composer)), composer)
        val bodyStyle = (composer.consume(typographyLocal) as TypographyStyles).bodyStyle
        TextWidget.text(subtitle, null, (composer.consume(ColorLocals.localColors) as Colors).primary, 0L, null, 0L, 0L, 0,
            false, 0, 0, bodyStyle, composer, 0, 65530)
        // Formats the start as a 24-hour clock time in the device's default locale.
        val startText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(startMillis)
        TextWidget.text(StringResources.formatted(2131427333, arrayOf<Any?>(startText), composer), null, 0L, 0L, null,
            0L, 0L, 0, false, 0, 0, (composer.consume(typographyLocal) as TypographyStyles).bodyStyle, composer, 0,
            65534)
        // Both the remaining time and its text are recomputed on every pass from the clock
        // holder's current value.
        val remaining = startMillis - now.currentValue()
        val remainingText: String
        // A start time in the past or present shows as "0m" rather than a negative countdown.
        if (remaining <= 0L) {
            remainingText = "0m"
        } else {
            // Integer division drops partial minutes. For example, 3,900,000 ms is 65 minutes,
            // which is 1 hour and 5 minutes and shows as "1h 5m". 2,700,000 ms shows as "45m", and
            // 30,000 ms shows as "0m".
            val totalMinutes = remaining / 60000L
            val hours = totalMinutes / 60L
            val minutes = totalMinutes % 60L
            val builder: StringBuilder
            if (hours > 0L) {
                builder = StringBuilder()
                builder.append(hours)
                builder.append("h ")
            } else {
                builder = StringBuilder()
            }
            remainingText = builder.append(minutes).append("m").toString()
        }
        TextWidget.text(StringResources.formatted(2131427330, arrayOf<Any?>(remainingText), composer), null, 0L, 0L,
            null, 0L, 0L, 0, false, 0, 0, (composer.consume(typographyLocal) as TypographyStyles).bodyStyle, composer,
            0, 65534)
        // Moving dirty right by 6 and masking with 0xe moves onTestModeChange's field into the
        // first-argument position expected by the button.
        ComposeKit.button(onTestModeChange, null, !testMode, null, null, null, null,
            rememberLatestCallback(-720464544, StartButtonContent(testMode), composer), composer,
            ((dirty shr 6) and 0xe) or 0x30000000, 506)
        // Closes the column node opened above.
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing read in this scope can trigger a restart.
    // Otherwise the block stores the same arguments, so the scope can call this function again.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = TimeDisplayRestart(startTime, testMode, onTestModeChange, changedFlags)
    }
}

/**
 * Shows a text button, enabled only when isExpanded is false, that opens a confirmation dialog.
 * The dialog's confirm content receives onExpandChange together with the dialog's visibility
 * state.
 */
fun ExpandableSection(isExpanded: Boolean, onExpandChange: Callback, composer: Composer, changedFlags: Int) {
    composer.startRestartGroup(-1210060217)
    val dirty = changedFlags or (if (composer.changedBoolean(isExpanded)) 4 else 2) or
        (if (composer.changedInstance(onExpandChange)) 32 else 16)
    // As in TimeDisplay, the body is skipped only when bit 0 is clear and both argument fields
    // hold the unchanged marker, so the masked value equals 18.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var stateValue = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        // The dialog's visibility state starts false and lives in the first remembered slot.
        if (stateValue === empty) {
            stateValue = Utils.mutableStateOf(false)
            composer.updateRememberedValue(stateValue)
        }
        val dialogVisible = stateValue as MutableValue
        var showDialog = composer.rememberedValue()
        // The opening and dismissing toggles are each built once, both over the same visibility
        // state, with different int arguments.
        if (showDialog === empty) {
            showDialog = DialogToggle(dialogVisible, 4)
            composer.updateRememberedValue(showDialog)
        }
        ComposeKit.textButton(showDialog as Callback, null, !isExpanded, null, null, null,
            ComposableSingletons.sectionButtonLabel, composer, 805306374, 506)
        // Reading the state's value here subscribes this scope, so toggling it recomposes the
        // function.
        if (dialogVisible.value as Boolean) {
            // Each branch opens a replace group with its own key, so the composer treats dialog
            // and no-dialog as different content. The shared end(false) below closes whichever
            // group was opened.
            composer.startReplaceGroup(-1242989515)
            var dismiss = composer.rememberedValue()
            if (dismiss === empty) {
                dismiss = DialogToggle(dialogVisible, 5)
                composer.updateRememberedValue(dismiss)
            }
            Dialogs.alertDialog(dismiss as Callback,
                rememberLatestCallback(1200914772, ConfirmButtonContent(onExpandChange, dialogVisible), composer), null,
                rememberLatestCallback(494318166, StateContent(dialogVisible, 1), composer),
                ComposableSingletons.dialogTitle, ComposableSingletons.dialogText, null, 0L, 0L, 0L, 0L, null,
                composer, 1772598)
        } else {
            // The empty branch still opens a group so that group start and end stay balanced.
            composer.startReplaceGroup(-1256902501)
        }
        composer.end(false)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SectionRestart(isExpanded, onExpandChange, changedFlags, 1)
    }
}

/**
 * Creates a mutable bitmap with alpha, of the given size and converted config, in a platform
 * ColorSpace resolved from ColorSpaces.Srgb.
 */
fun createImageBitmap(width: Int, height: Int, config: Int): BitmapImage {
    val colorSpace: RgbSpace? = ColorSpaces.Srgb
    ComposeKit.toBitmapConfig(config)
    val bitmapConfig = ComposeKit.toBitmapConfig(config)
    val space: ColorSpace
    // The color space is fixed to sRGB, so this first branch always matches.
    if (colorSpace == colorSpace) {
        space = ColorSpace.get(ColorSpace.Named.SRGB)
    } else if (colorSpace == ColorSpaces.Aces) {
        space = ColorSpace.get(ColorSpace.Named.ACES)
    } else if (colorSpace == ColorSpaces.Acescg) {
        space = ColorSpace.get(ColorSpace.Named.ACESCG)
    } else if (colorSpace == ColorSpaces.AdobeRgb) {
        space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
    } else if (colorSpace == ColorSpaces.Bt2020) {
        space = ColorSpace.get(ColorSpace.Named.BT2020)
    } else if (colorSpace == ColorSpaces.Bt709) {
        space = ColorSpace.get(ColorSpace.Named.BT709)
    } else if (colorSpace == ColorSpaces.CieLab) {
        space = ColorSpace.get(ColorSpace.Named.CIE_LAB)
    } else if (colorSpace == ColorSpaces.CieXyz) {
        space = ColorSpace.get(ColorSpace.Named.CIE_XYZ)
    } else if (colorSpace == ColorSpaces.DciP3) {
        space = ColorSpace.get(ColorSpace.Named.DCI_P3)
    } else if (colorSpace == ColorSpaces.DisplayP3) {
        space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    } else if (colorSpace == ColorSpaces.ExtendedSrgb) {
        space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
    } else if (colorSpace == ColorSpaces.LinearExtendedSrgb) {
        space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    } else if (colorSpace == ColorSpaces.LinearSrgb) {
        space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
    } else if (colorSpace == ColorSpaces.Ntsc1953) {
        space = ColorSpace.get(ColorSpace.Named.NTSC_1953)
    } else if (colorSpace == ColorSpaces.ProPhotoRgb) {
        space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
    } else if (colorSpace == ColorSpaces.SmpteC) {
        space = ColorSpace.get(ColorSpace.Named.SMPTE_C)
    } else {
        var resolved: ColorSpace? = null
        // The HLG and PQ named spaces exist on the platform only from API 34, so older versions
        // fall through to the generic path.
        if (Build.VERSION.SDK_INT >= 34) {
            resolved = if (colorSpace == ColorSpaces.Bt2020Hlg) {
                ColorSpace.get(ColorSpace.Named.BT2020_HLG)
            } else if (colorSpace == ColorSpaces.Bt2020Pq) {
                ColorSpace.get(ColorSpace.Named.BT2020_PQ)
            } else {
                null
            }
        }
        if (resolved != null) {
            space = resolved
        } else if (colorSpace != null) {
            // A space with no named platform equivalent is rebuilt as a platform Rgb space from
            // its name, primaries and white point.
            val name = colorSpace.name
            val whitePoint = colorSpace.whitePoint.toXyz()
            val transfer = colorSpace.transferParameters
            var parameters: ColorSpace.Rgb.TransferParameters? = null
            // Parametric transfer coefficients are copied one by one into the platform's
            // TransferParameters form.
            if (transfer != null) {
                parameters = ColorSpace.Rgb.TransferParameters(transfer.coeffA, transfer.coeffB, transfer.coeffC,
                    transfer.coeffD, transfer.coeffE, transfer.coeffF, transfer.gamma)
            }
            space = if (parameters != null) {
                ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, parameters)
            } else {
                // Without parameters, the space's own transfer functions are wrapped as
                // opto-electronic and electro-optical functions, and its value range is passed
                // along.
                val oetf = TransferAdapter(colorSpace.oetfOrig, 0)
                val eotf = TransferAdapter(colorSpace.eotfOrig, 1)
                ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, oetf, eotf, colorSpace.minValue,
                    colorSpace.maxValue)
            }
        } else {
            space = ColorSpace.get(ColorSpace.Named.SRGB)
        }
    }
    // Passes null for display metrics and true for hasAlpha.
    val bitmap = Bitmap.createBitmap(null, width, height, bitmapConfig, true, space)
    return BitmapImage(bitmap)
}

/**
 * Screen that collects personalInfoViewModel's UI state, registers an activity-result launcher,
 * surfaces a snackbar message, and lays out a scaffold whose content gets the three navigation
 * callbacks, the launcher and the state. The dirty fields are 4/2, 32/16, 256/128 and 2048/1024
 * for the four arguments in order.
 */
fun ActivityResultScreen(
    personalInfoViewModel: AppContainer,
    onNavigateBack: Callback,
    onNavigateToVaccinationStatus: Callback,
    onNavigateToRecovery: Callback,
    composer: Composer,
    changedFlags: Int,
) {
    composer.startRestartGroup(-851390014)
    val dirty = changedFlags or (if (composer.changedInstance(personalInfoViewModel)) 4 else 2) or
        (if (composer.changedInstance(onNavigateBack)) 32 else 16) or
        (if (composer.changedInstance(onNavigateToVaccinationStatus)) 256 else 128) or
        (if (composer.changedInstance(onNavigateToRecovery)) 2048 else 1024)
    // The body is skipped only when all four fields report unchanged and bit 0 is clear, giving a
    // masked value of 1170.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // Returns a state whose reads subscribe this scope to uiState changes.
        val state = ComposeKit.collectAsState(personalInfoViewModel.uiState, composer)
        val contract = ResultContract(15)
        var callbackValue = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        if (callbackValue === empty) {
            callbackValue = ResultCallback(17)
            composer.updateRememberedValue(callbackValue)
        }
        val onResult = callbackValue as Function1
        Utils.rememberUpdatedState(contract, composer)
        val currentOnResult = Utils.rememberUpdatedState(onResult, composer)
        // The key comes from a saveable random-key factory, so it stays the same across passes and
        // across saved-state restoration, and the registration keeps its identity.
        val key = ComposeKit.rememberSaveable(arrayOf<Any?>(), null, KeyFactories.randomKey, composer, 3072, 6) as String
        // Registry owner from the composition, else from the context chain
        var owner = composer.consume(ResultRegistryLocals.localOwner) as RegistryOwner?
        if (owner == null) {
            composer.startReplaceGroup(1006590171)
            // Walks the context chain, unwrapping ContextWrappers until one is a RegistryOwner.
            var context: Context? = composer.consume(LocalContext) as Context
            // A ContextWrapper that is an owner ends the loop as the owner. A context that is not
            // a wrapper ends the search with null, even if it is itself an owner.
            while (true) {
                if (context is ContextWrapper) {
                    if (context !is RegistryOwner) {
                        context = context.baseContext
                        continue
                    }
                } else {
                    // No further base context to unwrap.
                    context = null
                }
                owner = context as RegistryOwner?
                break
            }
        } else {
            composer.startReplaceGroup(1006589303)
        }
        composer.end(false)
        // Without an owner, the launcher cannot be registered, so fail is called and the function
        // returns before composing any of the screen.
        if (owner == null) {
            Failures.fail("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            return
        }
        val registry = owner.activityResultRegistry
        // The holder and the launcher that wraps it are remembered once. The launcher object stays
        // the same even when the registration behind it is redone.
        var holderValue = composer.rememberedValue()
        if (holderValue === empty) {
            holderValue = LauncherHolder()
            composer.updateRememberedValue(holderValue)
        }
        val launcherHolder = holderValue as LauncherHolder
        var launcherValue = composer.rememberedValue()
        if (launcherValue === empty) {
            launcherValue = ManagedLauncher(launcherHolder)
            composer.updateRememberedValue(launcherValue)
        }
        val launcher = launcherValue as ManagedLauncher
        // Uses or rather than || so every changed call runs on each pass and the slot reads stay
        // in the same order. Registration is rebuilt when the holder, registry, key, contract or
        // latest-callback state changes.
        val registrationChanged = composer.changedInstance(launcherHolder) or composer.changedInstance(registry) or
            composer.changed(key) or composer.changedInstance(contract) or composer.changed(currentOnResult)
        var registration = composer.rememberedValue()
        // The registration closure receives the updated-state wrapper rather than the raw
        // callback, so it can read the newest callback without needing to be rebuilt.
        if (registrationChanged || registration === empty) {
            registration = LauncherRegistration(launcherHolder, registry, key, contract, currentOnResult, 0)
            composer.updateRememberedValue(registration)
        }
        val effect = registration as Function1
        // The disposable effect is recreated when the contract, registry or key changes.
        val registryOrKeyChanged = composer.changed(registry) or composer.changed(key)
        val effectChanged = composer.changed(contract) or registryOrKeyChanged
        var disposable = composer.rememberedValue()
        if (effectChanged || disposable === empty) {
            disposable = DisposableEffectHolder(effect)
            composer.updateRememberedValue(disposable)
        }
        var snackbarValue = composer.rememberedValue()
        if (snackbarValue === empty) {
            snackbarValue = SnackbarState()
            composer.updateRememberedValue(snackbarValue)
        }
        val snackbarState = snackbarValue as SnackbarState
        val message = StringResources.string(2131427329, composer)
        // actionPending is read from the current UI state and used as the effect key below.
        val statusKey = (state.value as UiState).actionPending
        val messageChanged = composer.changed(state) or composer.changed(message) or
            composer.changedInstance(personalInfoViewModel)
        var messageEffect = composer.rememberedValue()
        if (messageChanged || messageEffect === empty) {
            messageEffect = MultiStateSuspendLambda(snackbarState, message, personalInfoViewModel, state, null, 9)
            composer.updateRememberedValue(messageEffect)
        }
        // The message effect gets the snackbar state, message text, view model and state, and it
        // restarts whenever actionPending changes.
        Effects.launchedEffect(composer, messageEffect as Function2, statusKey)
        // Each content lambda is wrapped in rememberLatestCallback, which keeps one holder per
        // slot and swaps the lambda inside it in place.
        Utils.scaffold(null, ComposableSingletons.topBar, null,
            rememberLatestCallback(41350408, SnackbarContent(3, snackbarState), composer), null, 0, 0L, 0L, null,
            rememberLatestCallback(1649335185,
                ScreenContent(onNavigateToVaccinationStatus, personalInfoViewModel, onNavigateBack, launcher,
                    onNavigateToRecovery, state), composer), composer, 805309488, 501)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ScreenRestart(personalInfoViewModel, onNavigateBack, onNavigateToVaccinationStatus,
            onNavigateToRecovery, changedFlags)
    }
}

/**
 * Scheduling panel with a mode selector, duration fields or a time picker, a task list from
 * tasksStatus, a note field, and a submit button enabled while inProgress is false. onSync is
 * attached to the button labelled by cancelLabel. The dirty field layout matches
 * ActivityResultScreen: onSync uses bits 7-9 and onSubmit uses bits 10-12.
 */
fun StatisticsPanel(
    tasksStatus: List<*>,
    inProgress: Boolean,
    onSync: Callback,
    onSubmit: ScheduleCallback,
    composer: Composer,
    changedFlags: Int,
) {
    composer.startRestartGroup(-97463011)
    val dirty = changedFlags or (if (composer.changedInstance(tasksStatus)) 4 else 2) or
        (if (composer.changedBoolean(inProgress)) 32 else 16) or
        (if (composer.changedInstance(onSync)) 256 else 128) or
        (if (composer.changedInstance(onSubmit)) 2048 else 1024)
    // The body is skipped only when all four fields report unchanged and bit 0 is clear.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        var modeFactory = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        if (modeFactory === empty) {
            modeFactory = StateFactory(7)
            composer.updateRememberedValue(modeFactory)
        }
        // Mode, hours, minutes and note each come from a remembered factory passed to
        // rememberSaveable, so their values survive saved-state restoration.
        val mode = ComposeKit.rememberSaveable(arrayOf<Any?>(), null, modeFactory as Callback, composer, 0, 6) as MutableValue
        var hoursFactory = composer.rememberedValue()
        if (hoursFactory === empty) {
            hoursFactory = StateFactory(8)
            composer.updateRememberedValue(hoursFactory)
        }
        val hours = ComposeKit.rememberSaveable(arrayOf<Any?>(), null, hoursFactory as Callback, composer, 0, 6) as MutableValue
        var minutesFactory = composer.rememberedValue()
        if (minutesFactory === empty) {
            minutesFactory = StateFactory(9)
            composer.updateRememberedValue(minutesFactory)
        }
        val minutes = ComposeKit.rememberSaveable(arrayOf<Any?>(), null, minutesFactory as Callback, composer, 0, 6) as MutableValue
        var noteFactory = composer.rememberedValue()
        if (noteFactory === empty) {
            noteFactory = StateFactory(10)
            composer.updateRememberedValue(noteFactory)
        }
        val note = ComposeKit.rememberSaveable(arrayOf<Any?>(), null, noteFactory as Callback, composer, 0, 6) as MutableValue
        // The selection is held in a plain remembered state, not a saveable one, and starts as the
        // empty selection.
        var selectionValue = composer.rememberedValue()
        if (selectionValue === empty) {
            selectionValue = Utils.mutableStateOf(EmptyValues.emptySelection)
            composer.updateRememberedValue(selectionValue)
        }
        val selection = selectionValue as MutableValue
        // Reads the wall-clock hour and minute on every pass. These values feed the picker factory
        // key below.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val unusedPickerWidth = TimePickers.pickerWidth
        val saveFunction = SaveFunctions.timePickerSave
        val restoreFunction = RestoreFunctions.timePickerRestore
        val unusedAutoSaver = SaverDefaults.autoSaver
        // Pairs the time picker's save and restore functions into the saver used for the picker
        // state.
        val saver = StateSaver(0, saveFunction, restoreFunction)
        // Uses or rather than || so both changedInt calls always run; the factory is rebuilt
        // whenever the hour or minute changes.
        val timeChanged = composer.changedInt(hour) or composer.changedInt(minute)
        var pickerFactory = composer.rememberedValue()
        if (timeChanged || pickerFactory === empty) {
            pickerFactory = TimePickerStateFactory(hour, minute)
            composer.updateRememberedValue(pickerFactory)
        }
        val pickerState = ComposeKit.rememberSaveable(arrayOf<Any?>(), saver, pickerFactory as Callback, composer, 0,
            4) as TimePickerState
        // Column layout node
        val measurePolicy = ColumnLayout.measurePolicy(Spacing(12.0f), Constants.startAlignment, composer, 6)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val modifierRoot = EmptyModifier.INSTANCE
        val modifier = Layouts.materializeModifier(composer, modifierRoot)
        val constructor = NodeOps.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOps.setMeasurePolicy
        NodeUpdater.set(composer, setMeasurePolicy, measurePolicy)
        val setLocalMap = NodeOps.setLocalMap
        NodeUpdater.set(composer, setLocalMap, localMap)
        val setKeyHash = NodeOps.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(composer, setModifier, modifier)
        val title = StringResources.string(2131427492, composer)
        val typographyLocal = TypographyLocals.localTypography
        TextWidget.text(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
            (composer.consume(typographyLocal) as TypographyStyles).titleStyle, composer, 0, 65534)
        val fillWidth: FillElement = androidx.compose.foundation.layout.b.a
        val modeState = mode
        SegmentedButtons.singleChoiceRow(fillWidth, 0.0f,
            rememberLatestCallback(265176616, ModeSelectorContent(4, modeState), composer), composer, 390)
        // In DURATION mode, the hour and minute text fields appear side by side; any other mode
        // shows the time picker.
        if (modeState.value as ScheduleMode == ScheduleMode.DURATION) {
            composer.startReplaceGroup(1991291256)
            // Row layout node with the hour and minute fields
            val rowPolicy = RowLayout.measurePolicy(Spacing(8.0f), Constants.centerVertically, composer, 6)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap()
            val rowModifier = Layouts.materializeModifier(composer, modifierRoot)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
            NodeUpdater.set(composer, setLocalMap, rowLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHashes.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, rowModifier)
            val hoursText = hours.value as String
            // Both fields get weight 1 with fill enabled, so the row's width is split evenly
            // between them.
            val hoursWeight = LayoutWeightElement(1.0f, true)
            val hoursChanged = composer.changed(hours)
            var hoursUpdate = composer.rememberedValue()
            if (hoursChanged || hoursUpdate === empty) {
                hoursUpdate = TextUpdate(hours, 6)
                composer.updateRememberedValue(hoursUpdate)
            }
            TextFields.outlinedTextField(hoursText, hoursUpdate as Function1, hoursWeight, false, false, null,
                ComposableSingletons.hoursLabel, null, null, false, null, null, null, 0, 0, null, null, composer,
                1572864, 0, 8388536)
            val minutesText = minutes.value as String
            val minutesWeight = LayoutWeightElement(1.0f, true)
            val minutesChanged = composer.changed(minutes)
            var minutesUpdate = composer.rememberedValue()
            if (minutesChanged || minutesUpdate === empty) {
                minutesUpdate = TextUpdate(minutes, 7)
                composer.updateRememberedValue(minutesUpdate)
            }
            TextFields.outlinedTextField(minutesText, minutesUpdate as Function1, minutesWeight, false, false, null,
                ComposableSingletons.minutesLabel, null, null, false, null, null, null, 0, 0, null, null, composer,
                1572864, 0, 8388536)
            // The first end closes the row node and the second closes the replace group.
            composer.end(true)
            composer.end(false)
        } else {
            // The picker branch has its own group key, so switching modes replaces content instead
            // of reusing the other branch's slots.
            composer.startReplaceGroup(1991942907)
            TimePickers.timePicker(0, composer, null, null, pickerState)
            composer.end(false)
        }
        TextWidget.text(StringResources.string(2131427484, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
            (composer.consume(typographyLocal) as TypographyStyles).labelStyle, composer, 0, 65534)
        val listWeight = LayoutWeightElement(1.0f, false)
        // The list content closure captures tasksStatus and the selection state, and it is rebuilt
        // only when the list instance changes.
        val listChanged = composer.changedInstance(tasksStatus)
        var listContent = composer.rememberedValue()
        if (listChanged || listContent === empty) {
            listContent = ListContent(4, tasksStatus, selection)
            composer.updateRememberedValue(listContent)
        }
        Layouts.lazyColumn(listWeight, null, null, null, null, null, false, null, listContent as Function1,
            composer, 0)
        ComposeKit.textButton(onSync, null, false, null, null, null, ComposableSingletons.cancelLabel, composer,
            ((dirty shr 6) and 0xe) or 0x30000000, 510)
        val noteText = note.value as String
        val noteChanged = composer.changed(note)
        var noteUpdate = composer.rememberedValue()
        if (noteChanged || noteUpdate === empty) {
            noteUpdate = TextUpdate(note, 8)
            composer.updateRememberedValue(noteUpdate)
        }
        TextFields.outlinedTextField(noteText, noteUpdate as Function1, fillWidth, false, false, null,
            ComposableSingletons.noteLabel, null, rememberLatestCallback(321986682, StateContent(note, 2), composer),
            false, null, null, null, 0, 0, null, null, composer, 1573248, 384, 8384440)
        // (dirty and 0x1c00) == 2048 is true when onSubmit's field reports changed. With the other
        // checks, the submit action is rebuilt whenever any value it captured changes. The
        // selection holder is the same object on every pass, so it is not part of the key.
        val submitChanged = composer.changed(modeState) or composer.changed(hours) or composer.changed(minutes) or
            composer.changedInstance(pickerState) or ((dirty and 0x1c00) == 2048) or composer.changed(note)
        var submit = composer.rememberedValue()
        if (submitChanged || submit === empty) {
            submit = SubmitAction(selection, pickerState, onSubmit, modeState, hours, minutes, note)
            composer.updateRememberedValue(submit)
        }
        // The submit button is disabled while inProgress is true, which keeps a submission from
        // overlapping one already running.
        ComposeKit.button(submit as Callback, null, !inProgress, null, null, null, null,
            ComposableSingletons.submitLabel, composer, 805306368, 506)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = PanelRestart(tasksStatus, inProgress, onSync, onSubmit, changedFlags)
    }
}

/**
 * Returns the unsigned triangle area from the first six values, read as three x,y points using the
 * shoelace formula. Extra values are ignored.
 */
fun triangleArea(abcd: FloatArray): Float {
    // Arrays with fewer than three points give an area of 0 instead of an index exception.
    if (abcd.size < 6) return 0f
    val x1 = abcd[0]
    val y1 = abcd[1]
    val x2 = abcd[2]
    val y2 = abcd[3]
    val x3 = abcd[4]
    val y3 = abcd[5]
    // Example: points (0,0), (4,0) and (0,3) give a bracket of 12, so the area is 6. Clockwise
    // points give a negative value before the sign flip.
    val area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5f
    return if (area < 0f) -area else area
}

// Suspends until the coroutine is cancelled.
suspend fun runSuspending(): Nothing = suspendCoroutineUninterceptedOrReturn { uninterceptedContinuation ->
    val continuation = CancellableTask(1, RuntimeHelpers.intercepted(uninterceptedContinuation))
    // Cancellability is set up before getResult, so cancelling the job can resume this
    // continuation. No resume is scheduled here, unlike in delay below.
    continuation.initCancellability()
    continuation.getResult()
}

/**
 * One poll of the timeout queue, whose head is a sentinel node. Returns the first node once it is
 * due. Returns the head itself after a full idle wait with the queue still empty. Returns null
 * otherwise, and callers loop on null.
 */
@Throws(InterruptedException::class)
fun awaitTimeout(): TimeoutNode? {
    val head = TimeoutNode.head!!
    val node = head.next
    // An empty queue waits at most the idle timeout for a node to arrive.
    if (node == null) {
        val startNanos = System.nanoTime()
        TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS)
        val currentHead = TimeoutNode.head!!
        // Head is reread because a node may have been added during the wait. The head is returned
        // only if the queue is still empty and the full idle time really passed; an early wakeup
        // gives null.
        if (currentHead.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) {
            return TimeoutNode.head
        }
        return null
    }
    // Example: a node due 5 ms from now makes this call wait up to 5 ms and return null, and the
    // next call unlinks it.
    val nowNanos = System.nanoTime()
    val waitNanos = node.timeoutAt - nowNanos
    // A wakeup before the due time, whether from a signal or a spurious return, also yields null
    // so the caller re-checks.
    if (waitNanos > 0L) {
        TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
        return null
    }
    // The due node is unlinked from the head, and its next link is cleared before it is returned.
    val currentHead = TimeoutNode.head!!
    currentHead.next = node.next
    node.next = null
    return node
}

/**
 * Shifts by 3 × (y % 10) + 1. y = 0 gives 1, y = 4 gives 13 and y = 12 gives 7. Negative y makes
 * the count negative, and shl then uses only the low five bits, so y = -1 shifts by 30.
 */
fun shiftLeft(x: Int, y: Int): Int = x shl (y % 10 * 3 + 1)

/**
 * Rejects an unbounded max size along the scroll axis. Int.MAX_VALUE in the packed constraints
 * means unbounded, and the cross axis is not checked.
 */
fun checkScrollConstraint(constraints: Long, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        // Only the max height is tested for vertical scrolling; the horizontal branch tests max
        // width.
        if (Constraints.maxHeight(constraints) == Int.MAX_VALUE) {
            LayoutErrors.throwIllegalState(
                "Vertically scrollable component was measured with an infinity " +
                    "maximum height constraints, which is disallowed. One of the common reasons " +
                    "is nesting layouts like LazyColumn and Column(Modifier.verticalScroll())." +
                    " If you want to add a header before the list of items please add a header " +
                    "as a separate item() before the main items() inside the LazyColumn scope. " +
                    "There could be other reasons for this to happen: your ComposeView was " +
                    "added into a LinearLayout with some weight, you applied " +
                    "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please " +
                    "try to remove the source of infinite constraints in the hierarchy above the " +
                    "scrolling container."
            )
            return
        }
    } else { // Horizontal
        if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
            LayoutErrors.throwIllegalState(
                "Horizontally scrollable component was measured with an infinity " +
                    "maximum width constraints, which is disallowed. One of the common reasons " +
                    "is nesting layouts like LazyRow and Row(Modifier.horizontalScroll())." +
                    " If you want to add a header before the list of items please add a header " +
                    "as a separate item() before the main items() inside the LazyRow scope. " +
                    "There could be other reasons for this to happen: your ComposeView was " +
                    "added into a LinearLayout with some weight, you applied " +
                    "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please " +
                    "try to remove the source of infinite constraints in the hierarchy above the " +
                    "scrolling container."
            )
            return
        }
    }
}

/**
 * Puts the status state back to the idle marker.
 */
fun resetState(state: FlingStateHolder) {
    state.status.value = IdleMarker.INSTANCE
}

/**
 * Returns a remembered boolean state, initially false, and launches a collector over state keyed
 * by state. The collector is rebuilt when the caller's change bits or the composer report a new
 * state.
 */
fun rememberState(state: InteractionEmitter, composer: Composer, changedFlags: Int): MutableValue {
    var remembered = composer.rememberedValue()
    val empty = ComposerSentinels.EMPTY
    if (remembered === empty) {
        remembered = Utils.mutableStateOf(false)
        composer.updateRememberedValue(remembered)
    }
    val active = remembered as MutableValue
    // Reads state's three-bit field at bits 1-3. Field 4 (changed) rebuilds without asking the
    // composer. Field 2 (unchanged) gives 2 xor 6 = 4, which is not above 4, so it rebuilds
    // without asking. Field 0 (uncertain) gives 6, which is above 4, so composer.changed decides.
    val stateChanged = ((changedFlags and 0xe) xor 6) > 4 && composer.changed(state) || (changedFlags and 6) == 4
    var collector = composer.rememberedValue()
    if (stateChanged || collector === empty) {
        collector = InteractionCollector(state, active, null, 15)
        composer.updateRememberedValue(collector)
    }
    // The collector receives state and the active flag, and the effect restarts when state
    // changes.
    Effects.launchedEffect(composer, collector as Function2, state)
    return active
}

/**
 * Suspends for ms milliseconds using the delay provider found in the coroutine context.
 */
suspend fun delay(ms: Long) {
    // Zero or negative durations return at once without suspending.
    if (ms > 0L) {
        suspendCoroutineUninterceptedOrReturn<Unit> { uninterceptedContinuation ->
            val continuation = CancellableTask(1, RuntimeHelpers.intercepted(uninterceptedContinuation))
            continuation.initCancellability()
            // Long.MAX_VALUE means wait forever, so no resume is scheduled
            if (ms < Long.MAX_VALUE) {
                // The provider is chosen from the continuation's context by delayOf, so a
                // dispatcher that supports delays handles its own timing.
                delayOf(continuation.context).scheduleResumeAfterDelay(ms, continuation)
            }
            continuation.getResult()
        }
    }
}

/**
 * Paints each paragraph in order, translating the canvas down by each paragraph's height so the
 * next one starts below it.
 */
fun drawItems(
    multiParagraph: MultiParagraph,
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    draw: Draw?,
    shadow: Shadow?,
    decoration: TextDecoration?
) {
    val infoList = multiParagraph.paragraphInfoList
    val size = infoList.size
    for (index in 0 until size) {
        val info = infoList[index] as ParagraphInfo
        info.paragraph.paint(
            canvas,
            brush,
            alpha,
            draw,
            shadow,
            decoration
        )
        // The translations accumulate, so after the loop the canvas stays shifted down by the
        // total height of all paragraphs.
        canvas.translate(0.0f, info.paragraph.height())
    }
}

/**
 * Encodes a millisecond count with a low bit of 1, telling it apart from convertDuration's
 * nanosecond form, whose low bit is 0.
 */
fun encodeSmallValue(value: Long): Long {
    val unusedMarker = DurationConstants.marker
    val unusedFlag = DurationChecks.flag
    // Example: 1500 ms becomes 3001.
    return (value shl 1) + 1L
}

fun equalsLong(lhs: Long, rhs: Long): Boolean = lhs == rhs

/**
 * Returns a cache matching direction, resolved style, density and font resolver. It checks
 * previous first, then the shared last instance, and creates a new cache only when neither
 * matches.
 */
fun obtainLayoutCache(
    previous: MinLinesCache?,
    direction: Direction,
    style: TextStyle,
    densityProvider: DensityProvider,
    fontResolver: FontResolver
): MinLinesCache {
    // Direction and font resolver are compared by identity, the resolved style by equality, and
    // only the density value (not the font scale) is compared.
    if (previous != null && direction === previous.layoutDirection &&
        TextStyles.resolveDefaults(style, direction) == previous.style &&
        densityProvider.density() == previous.density.density && fontResolver === previous.fontResolver
    ) {
        return previous
    }
    // MinLinesCache.last is a single shared slot, so different callers with matching inputs can
    // share one cache.
    val last = MinLinesCache.last
    if (last != null && direction === last.layoutDirection &&
        TextStyles.resolveDefaults(style, direction) == last.style &&
        densityProvider.density() == last.density.density && fontResolver === last.fontResolver
    ) {
        return last
    }
    // A new cache keeps the style with defaults already resolved for the direction, which is the
    // form the matches above compare against.
    val resolvedStyle = TextStyles.resolveDefaults(style, direction)
    val density = densityProvider.density()
    val fontScale = densityProvider.fontScale()
    val densityValues = DensityValues(density, fontScale)
    val created = MinLinesCache(direction, resolvedStyle, densityValues, fontResolver)
    // The newest cache replaces the shared last one, so only one cache is kept for reuse.
    MinLinesCache.last = created
    return created
}

/**
 * Uses the context's interceptor as the delay provider if it implements DelayProvider; otherwise
 * uses the default provider.
 */
fun delayOf(context: kotlin.coroutines.CoroutineContext): DelayProvider {
    val element = context.get(Constants.interceptorKey)
    val delayProvider = if (element is DelayProvider) element else null
    return delayProvider ?: DefaultDelays.INSTANCE
}

/**
 * Builds an intent for the parent activity declared for name, or returns null if none is declared.
 * The parent is resolved in name's package.
 */
fun parentActivityIntent(context: Context, name: ComponentName): Intent? {
    val parentName = parentActivityName(context, name) ?: return null
    val parent = ComponentName(name.packageName, parentName)
    // A parent that has no parent of its own is treated as the root: Intent.makeMainActivity sets
    // the main action and launcher category on it.
    if (parentActivityName(context, parent) == null) {
        return Intent.makeMainActivity(parent)
    }
    // A parent that has its own parent gets a plain intent that names only the component.
    return Intent().setComponent(parent)
}

/**
 * Reads the parent activity name, first from the manifest attribute and then from the support
 * meta-data key. The package manager throws NameNotFoundException for an unknown component.
 */
fun parentActivityName(context: Context, name: ComponentName): String? {
    val activityInfo: ActivityInfo = context.packageManager
        .getActivityInfo(name, if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072)
    // The platform attribute takes precedence, and meta-data is consulted only when the attribute
    // is absent.
    val parentActivityName = activityInfo.parentActivityName
    if (parentActivityName != null) {
        return parentActivityName
    }
    // With no meta-data bundle, or no key in it, there is no parent.
    val metaData: BaseBundle = activityInfo.metaData ?: return null
    val parentName = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
    // A name starting with '.' is relative, so the context's package name is prepended. For
    // example, ".Settings" in package a.b becomes a.b.Settings.
    if (parentName[0] == '.') {
        return context.packageName + parentName
    }
    return parentName
}

/**
 * True when the node has an owner and is the top attached node. That means its parent is absent or
 * has no owner, or its delegate is still pending.
 */
fun isTopAttached(node: UiNode): Boolean {
    if (node.owner != null) {
        val parent = node.parentNode()
        // A missing parent and a parent with a null owner count the same.
        if ((parent?.owner) == null || node.delegate.pending) {
            return true
        }
    }
    return false
}

/**
 * Creates a holder and stores, as its next step, an unintercepted coroutine for initial. The
 * holder is both the receiver and the completion.
 */
fun newStateHolder(initial: Function2): Holder {
    val holder = Holder()
    // The coroutine is only created here; this function does not resume it.
    holder.nextStep = RuntimeHelpers.createCoroutineUnintercepted(holder, holder, initial)
    return holder
}

fun parse(headers: Headers): CacheControl {
    val size = headers.size()
    var canUseHeaderValue = true
    var headerValue: String? = null
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    for (i in 0 until size) {
        val name = headers.getName(i)
        val value = headers.getValueAt(i)

        // Header names are matched without regard to case. Headers other than these two are
        // skipped.
        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue == null) {
                headerValue = value
            } else {
                // Multiple cache-control headers means we can't use the raw value.
                canUseHeaderValue = false
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            canUseHeaderValue = false
        } else {
            continue
        }

        // Each pass reads one directive up to '=', ',' or ';'. For "max-age=60, private" the
        // passes give max-age with "60", an empty directive at the comma, and then private. The
        // empty one matches nothing.
        var pos = 0
        while (pos < value.length) {
            var tokenEnd = pos
            while (true) {
                if (tokenEnd >= value.length) {
                    tokenEnd = value.length
                    break
                }
                if ("=,;".contains(value[tokenEnd])) {
                    break
                }
                tokenEnd++
            }

            // Directive names are trimmed, so spaces around a comma do not block a match.
            val directive = value.substring(pos, tokenEnd).trim()
            val parameter: String?

            if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                // Stopped on '=', so a parameter follows. Spaces and tabs after the equals sign
                // are skipped.
                tokenEnd++
                val unusedBytes = HttpUtils.emptyBytes
                while (true) {
                    if (tokenEnd >= value.length) {
                        tokenEnd = value.length
                        break
                    }
                    val c = value[tokenEnd]
                    if (c != ' ' && c != '\t') {
                        break
                    }
                    tokenEnd++
                }

                if (tokenEnd < value.length && value[tokenEnd] == '\"') {
                    // Quoted string; without a closing quote it runs to the end of the value.
                    tokenEnd++
                    val end = value.indexOf('\"', tokenEnd).let { if (it < 0) value.length else it }
                    // Quoted parameters keep their inner spaces and are not trimmed.
                    parameter = value.substring(tokenEnd, end)
                    // Resumes after the closing quote. With no closing quote, pos passes the end
                    // and the loop stops.
                    pos = end + 1
                } else {
                    // An unquoted parameter runs to the next ',' or ';' and is then trimmed.
                    pos = tokenEnd
                    while (true) {
                        if (pos >= value.length) {
                            pos = value.length
                            break
                        }
                        if (",;".contains(value[pos])) {
                            break
                        }
                        pos++
                    }
                    parameter = value.substring(tokenEnd, pos).trim()
                }
            } else {
                // Stopped on a separator or at the end, so there is no parameter. Stepping past
                // the separator keeps the loop moving forward.
                tokenEnd++
                pos = tokenEnd
                parameter = null
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds =
                    HttpUtils.toNonNegativeInt(parameter, -1)
                "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds =
                    HttpUtils.toNonNegativeInt(parameter, -1)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds =
                    HttpUtils.toNonNegativeInt(parameter, Int.MAX_VALUE)
                "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds =
                    HttpUtils.toNonNegativeInt(parameter, -1)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
            }
        }
    }

    // The numeric fields keep -1 when their directive is absent. max-stale alone uses
    // Int.MAX_VALUE as the fallback passed to the parser.
    return CacheControl(
        noCache,
        noStore,
        maxAgeSeconds,
        sMaxAgeSeconds,
        isPrivate,
        isPublic,
        mustRevalidate,
        maxStaleSeconds,
        minFreshSeconds,
        onlyIfCached,
        noTransform,
        immutable,
        if (canUseHeaderValue) headerValue else null
    )
}

/**
 * Keeps one LambdaHolder per call site in the composer's slots and returns that same holder on
 * every pass. When content changes, the stored lambda is replaced and the scopes that read the old
 * one are invalidated.
 */
fun rememberLatestCallback(version: Int, content: ContentLambda, composer: Composer): LambdaHolder {
    var remembered = composer.rememberedValue()
    val empty = ComposerSentinels.EMPTY
    // A new holder starts tracked and carries the caller's version number.
    if (remembered === empty) {
        remembered = LambdaHolder(content, true, version)
        composer.updateRememberedValue(remembered)
    }
    val holder = remembered as LambdaHolder
    // Content is compared with equals, so an equal content lambda leaves the holder and its scopes
    // untouched.
    if (holder.lambda != content) {
        val hadLambda = holder.lambda != null
        holder.lambda = content
        // Invalidation runs only when a previous lambda existed and the holder is tracked. Readers
        // that saw the old lambda are then recomposed with the new one.
        if (hadLambda && holder.tracked) {
            // Invalidate the scopes that read the previous lambda
            val scope = holder.scope
            if (scope != null) {
                val owner = scope.owner
                if (owner != null) {
                    owner.invalidate(scope, null)
                }
                holder.scope = null
            }
            val scopes = holder.scopes
            if (scopes != null) {
                val size = scopes.size
                for (index in 0 until size) {
                    val item = scopes[index] as ScopeUpdateScope
                    val owner = item.owner
                    if (owner != null) {
                        owner.invalidate(item, null)
                    }
                }
                // The recorded scopes are cleared after invalidation, so each one is invalidated
                // at most once per change.
                scopes.clear()
            }
        }
    }
    // Returning the same holder keeps its identity stable for callers' change checks, while the
    // content updates through invalidation.
    return holder
}

/**
 * Sets array elements fromIndex until toIndex to null. When fromIndex ≥ toIndex, nothing changes.
 */
fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

/**
 * Writes one value at offset from the innermost frame's base, using the same indexing as
 * setSlotPair; at least one frame must be open.
 */
fun setSlot(table: SlotTable, offset: Int, value: Any?) {
    table.slots[table.slotIndex - table.frames[table.frameCount - 1].base + offset] = value
}
