/*
 * Builds the main Android Auto pane for a radio link from the state manager's current values. It
 * shows a status row, RX and TX level rows with bitmap VU meters, a QSO/TG row, a primary PTT or
 * Connect action, and an action strip with mute and settings. Coroutines started at lifecycle
 * onCreate collect several state flows and call invalidate. That makes the host call onGetTemplate
 * again, which reads every value fresh through .value. Two bitmaps are redrawn in place on each
 * render and copied before being handed to an icon. The scope is cancelled at onDestroy.
 */
package com.renmedor.android.auto.screen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.auto.AutoStateManager
import com.renmedor.android.auto.CarTextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.core.ConnectionState
import yo3tco.renmedor.R

/**
 * Main Android Auto screen built on PaneTemplate.
 * VU meters are bitmap-rendered segmented bars.
 */
class AutoRadioScreen(
    carContext: CarContext,
    private val stateManager: AutoStateManager
) : Screen(carContext) {

    /**
     * Runs on the main dispatcher, so collectors call invalidate on the main thread. SupervisorJob
     * keeps one failing collector from cancelling the others. Once cancelled in onDestroy, this
     * scope launches nothing more.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Last RX talker, kept after the current talker clears
    private var lastRXPersistent = ""

    // VU meter dimensions and colors
    companion object {
        /**
         * Segment width follows from these sizes: (224 - 19 * 2) / 20 = 9.3 px per segment, with 2
         * px gaps between the 20 segments.
         */
        private const val VU_WIDTH = 224
        private const val VU_HEIGHT = 48
        private const val SEGMENT_COUNT = 20
        private const val SEGMENT_GAP = 2f
        private const val SEGMENT_RADIUS = 3f

        // Color gradient: green (safe) -> yellow (caution) -> orange (warning) -> red (peak)
        private const val COLOR_GREEN = 0xFF4CAF50.toInt()
        private const val COLOR_YELLOW = 0xFFFFEB3B.toInt()
        private const val COLOR_ORANGE = 0xFFFF9800.toInt()
        private const val COLOR_RED = 0xFFF44336.toInt()
        private const val COLOR_PEAK = 0xFFFFFFFF.toInt()  // Peak indicator
        private const val INACTIVE_ALPHA = 38  // ~15% opacity for inactive segments
    }

    /**
     * Both bitmaps are allocated once per screen and overwritten on every render. Density 160 is
     * the baseline density, so the 224x48 pixels are not rescaled as a higher-density image.
     */
    private val rxBitmap = Bitmap.createBitmap(VU_WIDTH, VU_HEIGHT, Bitmap.Config.ARGB_8888).apply {
        setDensity(160)
    }
    private val txBitmap = Bitmap.createBitmap(VU_WIDTH, VU_HEIGHT, Bitmap.Config.ARGB_8888).apply {
        setDensity(160)
    }
    /**
     * Each canvas draws straight into its paired bitmap. renderVUMeter must receive matching
     * pairs, or the copied icon will show the other meter.
     */
    private val rxCanvas = Canvas(rxBitmap)
    private val txCanvas = Canvas(txBitmap)
    /**
     * The paint and rect are shared by all segments and both meters. Every draw sets color, style
     * and alpha again, so no state leaks from one segment to the next.
     */
    private val vuPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val vuRect = RectF()

    /**
     * Collection starts with the screen's lifecycle and is torn down with it. The collectors keep
     * running while another screen is pushed on top, because they stop only on destroy.
     */
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                startStateCollection()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                scope.cancel()
            }
        })
    }

    /**
     * Convert dB value to normalized 0.0-1.0 range.
     * Range: -48dB (0.0) to 0dB (1.0)
     */
    private fun dbToNormalized(db: Float): Float {
        // Maps -48..0 dB linearly onto 0..1. For example, -60 dB clamps to 0.0, -12 dB gives 36 /
        // 48 = 0.75, and +3 dB clamps to 1.0.
        val clamped = db.coerceIn(-48f, 0f)
        return (clamped + 48f) / 48f
    }

    /**
     * Get human-readable audio device name from device type.
     */
    private fun deviceDisplayName(type: AudioDeviceType): String {
        // The when is an expression over the enum, so adding an AudioDeviceType constant requires
        // a new branch here before the code compiles.
        return when (type) {
            AudioDeviceType.SPEAKER -> "Speaker"
            AudioDeviceType.WIRED_HEADSET -> "Wired Headset"
            AudioDeviceType.BLUETOOTH -> "Bluetooth"
            AudioDeviceType.ANDROID_AUTO -> "Android Auto"
            AudioDeviceType.UNKNOWN -> "Unknown"
        }
    }

    /**
     * Render a segmented VU meter to bitmap with peak indicator.
     * Inactive segments are dimmed, peak segment gets white outline.
     */
    private fun renderVUMeter(canvas: Canvas, bitmap: Bitmap, level: Float, peak: Float, isActive: Boolean) {
        // Clear to dark background
        canvas.drawColor(0xFF1A1A1A.toInt())

        // Geometry comes from the bitmap actually passed in rather than the constants, so the
        // layout fills whatever size that bitmap has.
        val height = bitmap.height.toFloat()
        val totalWidth = bitmap.width.toFloat()

        val segmentWidth = (totalWidth - (SEGMENT_COUNT - 1) * SEGMENT_GAP) / SEGMENT_COUNT
        // Truncation means level 0.75 lights 15 segments (indices 0-14) and 0.99 lights 19. Only a
        // full 1.0 lights all 20, and anything below 0.05 lights none.
        val litSegments = (level * SEGMENT_COUNT).toInt()
        // Peak 1.0 gives 20, which is clamped to index 19 so the last segment is outlined instead
        // of falling outside the loop.
        val peakSegment = ((peak * SEGMENT_COUNT).toInt()).coerceIn(0, SEGMENT_COUNT - 1)

        for (i in 0 until SEGMENT_COUNT) {
            // Segment i starts at i * 11.3. Segment 19 spans 214.7 to 224.0, ending exactly at the
            // bitmap edge.
            val x = i * (segmentWidth + SEGMENT_GAP)
            vuRect.set(x, 0f, x + segmentWidth, height)

            // Determine color based on segment position
            val segmentFraction = i.toFloat() / SEGMENT_COUNT
            // Fractions are i / 20, so indices 0-11 are green, 12-14 yellow, 15-17 orange and
            // 18-19 red. For example, i = 12 gives 0.6, which fails the first test and lands in
            // yellow.
            val color = when {
                segmentFraction < 0.6f -> COLOR_GREEN
                segmentFraction < 0.75f -> COLOR_YELLOW
                segmentFraction < 0.9f -> COLOR_ORANGE
                else -> COLOR_RED
            }

            // When the meter is inactive, every segment is drawn dimmed whatever the level. Alpha
            // is set after color because setting a color also overwrites the paint's alpha.
            if (isActive && i < litSegments) {
                // Active segment - full brightness
                vuPaint.color = color
                vuPaint.style = Paint.Style.FILL
                vuPaint.alpha = 255
            } else {
                // Inactive segment - dimmed version of its color
                vuPaint.color = color
                vuPaint.style = Paint.Style.FILL
                vuPaint.alpha = INACTIVE_ALPHA
            }
            canvas.drawRoundRect(vuRect, SEGMENT_RADIUS, SEGMENT_RADIUS, vuPaint)

            // Draw peak indicator on the peak segment
            if (isActive && i == peakSegment && peak > 0f) {
                vuPaint.color = COLOR_PEAK
                vuPaint.style = Paint.Style.STROKE
                vuPaint.strokeWidth = 2f
                vuPaint.alpha = 200
                canvas.drawRoundRect(vuRect, SEGMENT_RADIUS, SEGMENT_RADIUS, vuPaint)
                vuPaint.style = Paint.Style.FILL
            }
        }
    }

    /**
     * combine emits only after each of the five flows has produced a value, and then again on any
     * change. Its values are discarded because onGetTemplate reads the current .value itself. The
     * other flows each get their own collector with the same effect.
     */
    private fun startStateCollection() {
        // Collect state changes
        scope.launch {
            combine(
                stateManager.connectionState,
                stateManager.txActive,
                stateManager.rxActive,
                stateManager.currentTalker,
                stateManager.currentSelectedTG
            ) { _, _, _, _, _ -> }
                .collect {
                    invalidate()
                }
        }

        // Collect profile name changes
        scope.launch {
            stateManager.currentProfileName.collect {
                invalidate()
            }
        }

        // Collect RX mute changes
        scope.launch {
            stateManager.rxMutedState.collect {
                invalidate()
            }
        }

        // Collect QSO duration (for timer display)
        scope.launch {
            stateManager.qsoDuration.collect {
                invalidate()
            }
        }

        // Collect audio device changes
        scope.launch {
            stateManager.currentDevice.collect {
                invalidate()
            }
        }
    }

    /**
     * Every value is read once at the top, so the whole template is built from one consistent
     * snapshot, even if flows change during the build.
     */
    override fun onGetTemplate(): Template {
        val connectionState = stateManager.connectionState.value
        val isConnected = connectionState == ConnectionState.CONNECTED
        val isConnecting = connectionState == ConnectionState.CONNECTING
        val isTx = stateManager.txActive.value
        val isRx = stateManager.rxActive.value
        val currentTalker = stateManager.currentTalker.value
        val currentTG = stateManager.currentSelectedTG.value
        val profileName = stateManager.currentProfileName.value
        val localCallsign = stateManager.localCallsign.value
        val rxMuted = stateManager.rxMutedState.value
        val qsoDuration = stateManager.qsoDuration.value
        val audioDevice = stateManager.currentDevice.value
        val txLevel = stateManager.txLevel.value
        val rxLevel = stateManager.rxLevel.value
        val txPeak = stateManager.txPeakLevel.value
        val rxPeak = stateManager.rxPeakLevel.value

        // Remember the last talker
        if (currentTalker.isNotEmpty()) {
            // Updated only with a non-empty talker, so the last name survives the talker clearing.
            // It lives in this screen instance and is lost when the screen is recreated.
            lastRXPersistent = currentTalker
        }

        // Build content pane rows
        val rows = mutableListOf<Row>()
        val paneActions = mutableListOf<Action>()

        // Status row - title = state, text = connection details
        val (stateText, stateColor, stateIcon) = when {
            // Branch order sets precedence: disconnected, then connecting, then TX, then RX. If TX
            // and RX are both true while connected, the title reads TRANSMITTING.
            !isConnected && !isConnecting -> Triple("Disconnected", CarColor.DEFAULT, R.drawable.ic_renmedor_car)
            isConnecting -> Triple("Connecting...", CarColor.DEFAULT, R.drawable.ic_renmedor_car)
            isTx -> Triple("TRANSMITTING", CarColor.RED, R.drawable.ic_ptt_car)
            isRx && currentTalker.isNotEmpty() -> Triple("RX: $currentTalker", CarColor.GREEN, R.drawable.ic_renmedor_car)
            isRx -> Triple("Receiving", CarColor.GREEN, R.drawable.ic_renmedor_car)
            else -> Triple("Monitoring", CarColor.BLUE, R.drawable.ic_renmedor_car)
        }
        // Joins the non-empty parts with " | ". For example, callsign CALL, an empty profile and
        // TG 91 give "CALL | TG91", and all parts empty fall back to "Connected".
        val detailText = when {
            !isConnected && !isConnecting -> "Tap Connect to start"
            isConnecting -> "Please wait..."
            else -> buildString {
                localCallsign.takeIf { it.isNotEmpty() }?.let { append(it) }
                profileName.takeIf { it.isNotEmpty() }?.let {
                    // The separator is written only when the builder already holds text, so the
                    // result never starts with " | ".
                    if (isNotEmpty()) append(" | ")
                    append(it)
                }
                currentTG.takeIf { it.isNotEmpty() }?.let {
                    if (isNotEmpty()) append(" | ")
                    append("TG$it")
                }
            }.ifEmpty { "Connected" }
        }
        // Show last RX while no talker is active
        val showLastRX = isConnected && !(isRx && currentTalker.isNotEmpty()) && lastRXPersistent.isNotEmpty()
        // Hidden while a named talker is receiving, because lastRXPersistent was just set to that
        // talker and the title already shows it.
        val lastRxText = if (showLastRX) "Last RX: $lastRXPersistent" else null

        val statusRowBuilder = Row.Builder().setTitle(stateText).addText(detailText)
        statusRowBuilder.setImage(
            CarIcon.Builder(IconCompat.createWithResource(carContext, stateIcon))
                .setTint(stateColor)
                .build(),
            Row.IMAGE_TYPE_SMALL
        )
        // The Last RX line is added as a second text line only when there is something to show.
        if (lastRxText != null) {
            statusRowBuilder.addText(lastRxText)
        }
        rows.add(statusRowBuilder.build())

        // RX Level row with VU bitmap, peak indicator, and dB readout
        if (isConnected) {
            // The level rows exist only while connected. The bitmap is rendered first so the copy
            // below captures this frame.
            val rxNormalized = dbToNormalized(rxLevel)
            val rxPeakNormalized = dbToNormalized(rxPeak)
            // Render VU meter with peak indicator
            renderVUMeter(rxCanvas, rxBitmap, rxNormalized, rxPeakNormalized, isRx)
            val rxDbText = CarTextUtils.formatDB(rxLevel)
            val rxText = if (isRx && currentTalker.isNotEmpty()) currentTalker else "Monitoring"
            // copy(..., false) hands the icon an immutable snapshot. rxBitmap is redrawn on the
            // next render and must not change an icon the host already holds.
            val rxLevelRow = Row.Builder()
                .setTitle("RX  $rxDbText")
                .addText(CarTextUtils.colored(rxText, if (isRx) CarColor.GREEN else CarColor.DEFAULT))
                .setImage(
                    CarIcon.Builder(IconCompat.createWithBitmap(rxBitmap.copy(Bitmap.Config.ARGB_8888, false))).build(),
                    Row.IMAGE_TYPE_LARGE
                )
                .build()
            rows.add(rxLevelRow)

            // TX Level row with VU bitmap, peak indicator, and dB readout + mic name
            val txNormalized = dbToNormalized(txLevel)
            val txPeakNormalized = dbToNormalized(txPeak)
            renderVUMeter(txCanvas, txBitmap, txNormalized, txPeakNormalized, isTx)
            val txDbText = CarTextUtils.formatDB(txLevel)
            // The device name always feeds the QSO row below, but in this row it is replaced by
            // the running duration while transmitting.
            val micName = deviceDisplayName(audioDevice)
            // When TX active, show duration; otherwise show mic name
            val micText = if (isTx) "TX ${CarTextUtils.formatDuration(qsoDuration)}" else micName
            val txLevelRow = Row.Builder()
                .setTitle("TX  $txDbText")
                .addText(CarTextUtils.colored(micText, if (isTx) CarColor.RED else CarColor.DEFAULT))
                .setImage(
                    CarIcon.Builder(IconCompat.createWithBitmap(txBitmap.copy(Bitmap.Config.ARGB_8888, false))).build(),
                    Row.IMAGE_TYPE_LARGE
                )
                .build()
            rows.add(txLevelRow)

            // QSO + TG row
            val qsoStatus = when {
                // TX and RX show the same qsoDuration value; only the idle state differs, showing
                // Ready.
                isTx -> "QSO: ${CarTextUtils.formatDuration(qsoDuration)}"
                isRx -> "QSO: ${CarTextUtils.formatDuration(qsoDuration)}"
                else -> "Ready"
            }
            val qsoText = "${deviceDisplayName(audioDevice)} | TG$currentTG"
            rows.add(
                Row.Builder()
                    .setTitle(qsoStatus)
                    .addText(qsoText)
                    .setImage(
                        CarIcon.Builder(
                            IconCompat.createWithResource(carContext, R.drawable.ic_tg_car)
                        ).setTint(CarColor.BLUE).build(),
                        Row.IMAGE_TYPE_SMALL
                    )
                    .build()
            )
        }

        // Primary action: PTT or Connect
        if (isConnected) {
            val pttLabel = if (isTx) "STOP TX" else "PUSH TO TALK"
            val pttColor = if (isTx) CarColor.RED else CarColor.GREEN

            paneActions.add(
                Action.Builder()
                    .setTitle(CarText.create(pttLabel))
                    .setBackgroundColor(pttColor)
                    .setOnClickListener {
                        // isTx is captured when the template is built, so a tap acts on the state
                        // the driver saw. It stops PTT if TRANSMITTING was shown and starts it
                        // otherwise.
                        if (isTx) {
                            stateManager.stopPTT()
                        } else {
                            stateManager.startPTT()
                        }
                    }
                    .build()
            )
        } else if (isConnecting) {
            // Shown only while connecting, as a disabled button with a no-op listener, so the pane
            // keeps its primary action slot.
            paneActions.add(
                Action.Builder()
                    .setTitle(CarText.create("Connecting..."))
                    .setEnabled(false)
                    .setOnClickListener { }
                    .build()
            )
        } else {
            paneActions.add(
                Action.Builder()
                    .setTitle(CarText.create("Connect"))
                    .setBackgroundColor(CarColor.BLUE)
                    .setOnClickListener {
                        // launch on the main dispatcher is queued, so the invalidate below runs
                        // before connect starts. Later state changes reach the screen through the
                        // connectionState collector.
                        scope.launch {
                            stateManager.connect()
                        }
                        invalidate()
                    }
                    .build()
            )
        }

        // Build action strip
        val stripBuilder = ActionStrip.Builder()
        val stripActions = mutableListOf<Action>()

        // RX Mute toggle
        val muteIcon = if (rxMuted) R.drawable.ic_mute_car else R.drawable.ic_volume_car
        val muteColor = if (rxMuted) CarColor.RED else CarColor.DEFAULT
        stripActions.add(
            Action.Builder()
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, muteIcon)).setTint(muteColor).build())
                .setOnClickListener { stateManager.toggleRxMute() }
                .build()
        )

        // Settings
        stripActions.add(
            Action.Builder()
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_settings_car)).build())
                .setOnClickListener { openSettings() }
                .build()
        )

        // Build the Pane and PaneTemplate
        val pane = PaneTemplate.Builder(
            Pane.Builder().apply {
                // Rows keep their insertion order: status first, then RX, TX and QSO when
                // connected.
                for (row in rows) addRow(row)
                for (action in paneActions) addAction(action)
            }.build()
        ).apply {
            setTitle("RenmeDor")
            setHeaderAction(Action.APP_ICON)
            setActionStrip(
                stripBuilder.apply {
                    for (action in stripActions) addAction(action)
                }.build()
            )
        }.build()

        return pane
    }

    /**
     * Open Settings screen
     */
    private fun openSettings() {
        // The settings screen shares this stateManager. This screen stays on the stack beneath it
        // with its collectors still active.
        screenManager.push(
            AutoSettingsScreen(carContext, stateManager)
        )
    }
}
