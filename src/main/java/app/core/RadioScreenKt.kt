/*
 * Builds the main radio screen as a single composable that turns a RadioState snapshot, the
 * settings and the network state into a vertical stack of logo, status card, optional PTT button
 * and connect bar, with a row of audio controls and an info card laid over the top. Every user
 * action goes straight out through a callback, so the screen keeps only local UI state: focus
 * requesters, a wearable highlight timer and the last interaction time. Screen size picks between
 * a weighted layout that fills one screen and a fixed-spacing layout that scrolls.
 */
@file:JvmName("RadioScreenKt")
package app.core

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.outlined.Bluetooth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.network.ConnectionState
import com.renmedor.android.network.NetworkChangeMonitor
import app.core.ConnectionState as LinkState

/**
 * Stateless apart from local focus and highlight state, so the caller owns all radio state and
 * reacts to the callbacks. Every parameter has a default, so the screen can be composed with no
 * arguments. Leaving composition calls onLeaveScreen, and Back moves the task to the background
 * instead of popping the screen.
 */
@Composable
fun RadioScreen(
    state: RadioState = RadioState(),
    pttMode: PttMode = PttMode.PUSH,
    audioDeviceType: AudioDeviceType = AudioDeviceType.SPEAKER,
    isRxMuted: Boolean = false,
    settings: AppSettings = AppSettings(),
    networkState: ConnectionState = ConnectionState.Terminated.INSTANCE,
    networkSnapshot: NetworkChangeMonitor.NetworkSnapshot = NetworkChangeMonitor.NetworkSnapshot.NONE,
    showInfoCard: Boolean = false,
    showBatteryDialog: Boolean = false,
    statusText: String? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    focusRequester: FocusRequester? = null,
    onPttPress: () -> Unit = {},
    onPttRelease: () -> Unit = {},
    onConnectToggle: () -> Unit = {},
    onConnectComplete: () -> Unit = {},
    onCycleAudioDevice: () -> Unit = {},
    onToggleMute: () -> Unit = {},
    onTgClick: (String) -> Unit = {},
    onShowInfoCard: () -> Unit = {},
    onDismissInfoCard: () -> Unit = {},
    onBatteryOptimizationClick: () -> Unit = {},
    onDismissBatteryDialog: () -> Unit = {},
    onLeaveScreen: () -> Unit = {},
    onHamburgerClick: () -> Unit = {},
    onProfileSwipeLeft: () -> Unit = {},
    onProfileSwipeRight: () -> Unit = {},
    onWearActionClick: () -> Unit = {}
) {
    // ── Responsive dimensions ────────────────────────────────────────────────
    val dims = rememberUIDimensions(
        scale = settings.uiScalingFactor
    )
    // ── Layout class — single source of truth for all breakpoint decisions ───
    val configuration  = LocalConfiguration.current
    // Sizes are in dp from the current configuration, so rotating the device recomposes with
    // swapped width and height and re-evaluates every flag below.
    val screenWidthDp  = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    // Both limits must hold. 320x400 is compact, while a 400x800 portrait phone is not, because
    // its height is not under 450.
    val isCompact      = screenHeightDp < 450 && screenWidthDp < 360   // phone portrait, small phone
    // A screen that is compact-wide is also compact, and the scroll rule below then drops the
    // compact term for it. For example, 240x280 scrolls only if isWearOS is true.
    val isCompactW     = screenWidthDp <= 250 && screenHeightDp <= 300  // watch / tiny screen
    // This is separate from isWearableDevice below: WearOS layout choices use this flag, while the
    // highlight timer uses the touch-feature check.
    val isWearOS       = ResponsiveDimensions.isWearOS(currentComposer)
    // Any width above height counts as landscape, so 800x400 is landscape and, being under 600
    // wide, is not a tablet.
    val isLandscape    = screenWidthDp > screenHeightDp
    // Width alone decides, so a 1280x800 landscape tablet is not scrollable while an 800x400
    // landscape phone is.
    val isTablet       = screenWidthDp >= 600

    // Scrollable when: watch, compact portrait, or compact landscape (small phone sideways)
    val isScrollable   = isWearOS || (isCompact && !isCompactW) || (isLandscape && !isTablet)
    
    // Detect if this is a wearable device (proper touch screen detection)
    val context = LocalContext.current
    // Computed once per composition lifetime with no keys, so a change of device features is not
    // re-read. The device counts as wearable only when it reports neither a real nor a fake touch
    // screen.
    val isWearableDevice = remember {
        // Only these two system features are checked; no other signal decides this flag.
        val packageManager = context.packageManager
        // Check if device has touch screen capability
        val hasTouchScreen = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) ||
                            packageManager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH)
        // A device is treated as wearable only when it lacks both touch features.
        !hasTouchScreen
    }
    
    // State to track if layout is ready (prevents showing server box at bottom)
    var isLayoutReady by remember { mutableStateOf(true) }
    // Used only as the key of the effect below: each change restarts that effect.
    var lastInteractionTime by remember { mutableStateOf(System.currentTimeMillis()) }
    
    // Reset to ready and update interaction time
    LaunchedEffect(lastInteractionTime, isWearableDevice) {
        // On touch devices this branch never runs, so isLayoutReady keeps its initial true and
        // borders and expansion stay on.
        if (isWearableDevice) {
            // Restarting on each key press first re-shows the focus borders and expanded buttons,
            // then hides them after 1.5 s with no further key input.
            isLayoutReady = true
            kotlinx.coroutines.delay(1500)
            // If another key arrives within 1500 ms, the effect is cancelled at the delay and this
            // line is skipped for that run.
            isLayoutReady = false
        }
    }
    
    // Focus requesters for keyboard/wearable navigation
    val logoFocusRequester = remember { FocusRequester() }
    // Each control gets its own requester so that requestFocus can target it. Here only the logo
    // and the caller's requester are moved to by code.
    val muteButtonFocusRequester = remember { FocusRequester() }
    val deviceTypeButtonFocusRequester = remember { FocusRequester() }
    val profileFocusRequester = remember { FocusRequester() }
    val tgPlusFocusRequester = remember { FocusRequester() }
    val tgMinusFocusRequester = remember { FocusRequester() }
    val pttFocusRequester = remember { FocusRequester() }
    val connectButtonFocusRequester = remember { FocusRequester() }

    // Element that currently holds keyboard focus
    var focusTarget by remember { mutableStateOf(FocusTarget.LOGO) }
    // Updated by the logo's onFocusChanged. hasFocus also counts focus held by a child of the
    // logo.
    var isLogoFocused by remember { mutableStateOf(false) }

    // Start with focus on the logo
    LaunchedEffect(Unit) {
        // Runs once on first composition. It needs the logo's requester to be attached, which
        // happens in the same composition pass that runs this effect.
        focusTarget = FocusTarget.LOGO
        logoFocusRequester.requestFocus()
    }

    // The Unit key means onLeaveScreen fires once when RadioScreen leaves composition, not on
    // recomposition.
    DisposableEffect(Unit) {
        onDispose { onLeaveScreen() }
    }

    // Back sends the app to the background instead of closing the screen
    BackHandler {
        (context as? Activity)?.moveTaskToBack(true)
    }
    
    // The preview handler sees keys before any focused child does, so it can take Left away from
    // the logo and also record every key as interaction.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(contentPadding)
            .onPreviewKeyEvent { keyEvent ->
                // Any key press counts as interaction
                lastInteractionTime = System.currentTimeMillis()
                // Only a Left key-down while the logo holds focus is consumed. Key-ups and other
                // keys fall through to the focused child.
                if (keyEvent.type == KeyEventType.KeyDown &&
                    keyEvent.key == Key.DirectionLeft &&
                    focusTarget == FocusTarget.LOGO && isLogoFocused &&
                    focusRequester != null
                ) {
                    // Moves focus to the caller's requester, for example a drawer or side panel,
                    // which is why the parameter is nullable.
                    focusRequester.requestFocus()
                    // Returning true stops the Left key from also moving focus inside this screen.
                    true
                } else {
                    // Unhandled keys return false, so normal focus traversal and button handling
                    // still run.
                    false
                }
            }
    ) {
        // Remembered even when unused, so the scroll position survives switching between the
        // scrolling and fixed layouts.
        val scrollState = rememberScrollState()
        // In the fixed layout the weighted spacers split the spare height in the ratio 1.2 : 0.5 :
        // 1.5 : 1.5. The last 1.5 is present only with the on-screen PTT. In the scrolling layout
        // fixed dp gaps are used, because a scrolling column has no spare height to share.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(if (isScrollable) Modifier.verticalScroll(scrollState) else Modifier)
                .padding(horizontal = dims.paddingLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // ── Top spacer (eats free vertical space, big on short screens) ──
            if (isScrollable) Spacer(Modifier.height(8.dp))
            else Spacer(Modifier.weight(1.2f))

            // ── Logo ─────────────────────────────────────────────────────
            val logoScale = when {
                // The WearOS scale is checked first, so a watch that is also compact gets 0.55,
                // not 1.6.
                isWearOS  -> 0.55f
                isCompact -> 1.6f   // bigger on short screens now there's room
                else      -> 1.45f
            }
            // The tier is fixed to FREE here whatever the settings say. The border follows
            // isLayoutReady, so on wearables it fades 1.5 s after the last key.
            RenmeDorLogo(
                modifier       = Modifier.onFocusChanged { isLogoFocused = it.hasFocus },
                tier           = LicenseTier.FREE,
                scale          = logoScale,
                focusRequester = logoFocusRequester,
                showBorder     = isLayoutReady
            )

            // Each scrolling gap mirrors a weighted spacer of the fixed layout at the same
            // position.
            if (isScrollable) Spacer(Modifier.height(if (isWearOS) 2.dp else 4.dp))
            else Spacer(Modifier.weight(0.5f))

            // ── Server Info Pill ─────────────────────────────────────────
            StatusCard(
                localCallsign        = state.localCallsign.ifEmpty { "N0CALL" },
                profileName          = state.profileName.ifEmpty { "Profile 1" },
                talkgroup            = state.talkgroup.ifEmpty { "99" },
                talkgroupName        = state.currentSelectedTG,
                monitoredTalkgroups  = state.monitoredTalkgroups,
                transmitting         = state.isTransmitting,
                receiving            = state.isReceiving,
                currentTalker        = state.currentTalker,
                qsoSeconds           = state.qsoDuration,
                rxLevel              = state.rxLevel,
                rxPeak               = state.rxPeakLevel,
                micLevel             = state.micLevel,
                micPeak              = state.micPeakLevel,
                totWarning           = state.isTOTWarning,
                connectionState      = state.connectionState,
                statusCode           = state.lastRXPersistent,
                networkStatus        = networkState,
                compact              = showInfoCard,
                lastRx               = state.lastError,
                talkgroupId          = statusText,
                onFirstClick         = onHamburgerClick,
                onSecondClick        = onProfileSwipeLeft,
                onDrag               = onProfileSwipeRight,
                firstFocusRequester  = profileFocusRequester,
                secondFocusRequester = tgPlusFocusRequester,
                thirdFocusRequester  = tgMinusFocusRequester
            )

            // A missing profile name, callsign or talkgroup falls back to a placeholder above only
            // when the string is empty; null handling is left to RadioState's types.
            if (isScrollable) Spacer(Modifier.height(if (isWearOS) 4.dp else 8.dp))
            else Spacer(Modifier.weight(1.5f))

            // ── PTT Button ───────────────────────────────────────────────
            if (settings.showOnScreenPTT) {
                // The watch button takes no size or focusEnabled, so its focus is not gated by
                // isLayoutReady.
                if (isWearOS) {
                    // WearOS: smaller PTT circle
                    WearOSPTTButton(
                        transmitting    = state.isTransmitting,
                        connected       = state.connectionState == LinkState.CONNECTED,
                        receiving       = state.isReceiving,
                        pttMode         = pttMode,
                        onPTTPressed    = onPttPress,
                        onPTTReleased   = onPttRelease,
                        modifier        = Modifier,
                        focusRequester  = pttFocusRequester
                    )
                } else {
                    // In landscape the button is capped at 35% of screen height. For example, at
                    // 800x400 the cap is 140 dp, and the smaller of that and dims.pttButtonSize is
                    // used.
                    val pttSize = if (isLandscape) {
                        // The height is read from the configuration, not from measured space, so
                        // contentPadding is not subtracted from it.
                        val availableHeight = (configuration.screenHeightDp * 0.35f).dp
                        minOf(dims.pttButtonSize, availableHeight)
                    } else {
                        // Portrait uses the scaled dimension unchanged.
                        dims.pttButtonSize
                    }
                    // Both buttons count as connected only for LinkState.CONNECTED, so connecting
                    // or reconnecting states show as disconnected.
                    PTTButton(
                        transmitting   = state.isTransmitting,
                        connected      = state.connectionState == LinkState.CONNECTED,
                        receiving      = state.isReceiving,
                        pttMode        = pttMode,
                        onPTTPressed   = onPttPress,
                        onPTTReleased  = onPttRelease,
                        size           = pttSize,
                        modifier       = Modifier,
                        focusRequester = pttFocusRequester,
                        focusEnabled   = isLayoutReady
                    )
                }

                // This gap sits inside the showOnScreenPTT branch, so hiding the PTT also removes
                // its spacing and its weight share.
                if (isScrollable) Spacer(Modifier.height(if (isWearOS) 4.dp else 8.dp))
                else Spacer(Modifier.weight(1.5f))
            }
            
            // ── Connect/Cancel Bar ────────────────────
            SwipeToConnectBar(
                connectionState   = state.connectionState,
                onConnect         = onConnectToggle,
                onDisconnect      = onConnectComplete,
                focusRequester    = connectButtonFocusRequester,
                showFocusBorder   = isLayoutReady,
                mode              = settings.connectButtonMode
            )

            // ── Bottom spacer so last item clears navigation bar ──────────
            Spacer(Modifier.height(if (isWearOS) 24.dp else dims.paddingLarge))
        }

        // ── Top-aligned control row ───────────────────────────────────────
        if (!isWearOS) {
            // Drawn after the column inside the Box, so it overlays the top of the logo area, and
            // on non-WearOS only.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(horizontal = dims.paddingLarge),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // No debounce, so each tap toggles mute at once. The icon and content description
                // both flip with isRxMuted.
                RoutingButton(
                    onClick        = onToggleMute,
                    icon           = if (isRxMuted)
                        Icons.Filled.VolumeOff
                    else
                        Icons.Filled.VolumeUp,
                    contentDescription = if (isRxMuted) "Unmute RX" else "Mute RX",
                    color          = MaterialTheme.colorScheme.onSurface,
                    debounceMs     = 0L,
                    focusRequester = muteButtonFocusRequester,
                    isExpanded     = isLayoutReady
                )
                // The 500 ms debounce limits how fast taps can cycle through output devices.
                RoutingButton(
                    onClick        = onCycleAudioDevice,
                    icon           = when (audioDeviceType) {
                        AudioDeviceType.SPEAKER       -> Icons.Filled.Speaker
                        AudioDeviceType.WIRED_HEADSET -> Icons.Filled.Headset
                        AudioDeviceType.BLUETOOTH     -> Icons.Outlined.Bluetooth
                        AudioDeviceType.ANDROID_AUTO  -> Icons.Filled.DirectionsCar
                        AudioDeviceType.UNKNOWN       -> Icons.Filled.Speaker
                    },
                    contentDescription = "Audio Routing",
                    color          = MaterialTheme.colorScheme.onSurface,
                    debounceMs     = 500L,
                    focusRequester = deviceTypeButtonFocusRequester,
                    isExpanded     = isLayoutReady
                )
            }
        }

        // Placed last but one, so it draws above the column and control row and sits three large
        // paddings below the top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = dims.paddingLarge * 3)
        ) {
            // showInfoCard is passed as the card's connected flag; its action and dismissal go to
            // the caller, who owns that flag.
            ReconnectInfoCard(
                reconnectState         = networkState,
                networkType            = networkSnapshot,
                connected              = showInfoCard,
                modifier               = Modifier.fillMaxWidth(),
                onAction               = onShowInfoCard,
                onDismiss              = onDismissInfoCard
            )
        }
        // Shown only while the caller's flag is true; both buttons report back, and the caller
        // must clear the flag to close it.
        if (showBatteryDialog) {
            // Lives inside the screen Box, so it leaves composition along with the screen.
            BatteryOptimizationComponents.BatteryOptimizationDialog(
                onEnableClick              = onBatteryOptimizationClick,
                onDismiss                  = onDismissBatteryDialog
            )
        }
    }
}
