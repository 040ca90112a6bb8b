/*
 * Draws two push-to-talk controls in Compose: a large round button and a compact pill. Each turns
 * touches and confirm-key presses (DPAD centre or Enter) into calls to the caller's onPTTPressed
 * and onPTTReleased callbacks. The caller owns the transmitting, connected and receiving flags.
 * Both buttons read these flags to pick colours and labels and to decide whether input is
 * accepted, and both clear local press visuals when the link drops or a transmission starts or
 * arrives. PUSH mode maps a hold to press and release, and in the round button a touch hold over
 * 500 ms locks transmission on until the next tap. TOGGLE mode chooses press or release from the
 * current transmitting flag. Three private helpers pair a View haptic on Android R and later with
 * a Compose haptic, and the input paths call them alongside the callbacks.
 */
package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Show feedback when starting to talk/broadcast
 */
private fun showTalkFeedback(hapticFeedback: HapticFeedback, view: View) {
    // The platform call and the Compose call share one try block. If either throws, the catch logs
    // the message and issues the Compose LongPress again without the platform call.
    try {
        // Below Android R the View haptic is skipped, and only the Compose LongPress below plays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Stronger feedback for talk button
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }

        // Also use the Compose haptic feedback for cross-platform consistency
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    } catch (e: Exception) {
        android.util.Log.e("PTTButton", "Error performing talk haptic feedback: ${e.message}")
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}

/**
 * Show feedback when stopping talking/broadcasting
 */
private fun showReleaseFeedback(hapticFeedback: HapticFeedback, view: View) {
    // Same structure as showTalkFeedback but lighter: CLOCK_TICK on the View and TextHandleMove in
    // Compose. Every onPTTReleased call in this file comes right after a call to this helper, so
    // ending a transmission always feels the same, whatever triggered it.
    try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Slightly less intense feedback for release
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }

        // Also use the Compose haptic feedback for cross-platform consistency
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    } catch (e: Exception) {
        // The logged message carries only the exception text; the catch then falls back to the
        // Compose effect alone.
        android.util.Log.e("PTTButton", "Error performing release haptic feedback: ${e.message}")
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}

/**
 * Show feedback when button is pressed
 */
private fun showButtonPressFeedback(hapticFeedback: HapticFeedback, view: View) {
    // Called only from PTTButton's PUSH paths, just before onPTTPressed, for both touch and the
    // confirm key. The View side plays VIRTUAL_KEY, while the Compose side still plays LongPress.
    try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Light feedback for press
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }

        // Also use the Compose haptic feedback for cross-platform consistency
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    } catch (e: Exception) {
        android.util.Log.e("PTTButton", "Error performing press haptic feedback: ${e.message}")
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}

/**
 * Large round PTT button. Its container is 15% larger than size so it can fit the focus ring
 * (108%), the hold ring (112%) and the lock badge. Local press, lock and key state live in
 * remembered state, while transmitting, connected and receiving are read as passed in on each
 * composition. TOGGLE logic, the PUSH key release and every visual branch decide what to do from
 * those caller flags, not from local state.
 */
@Composable
@JvmName("PTTButton")
fun PTTButton(
    transmitting: Boolean,
    connected: Boolean,
    receiving: Boolean = false,
    pttMode: PttMode,
    onPTTPressed: () -> Unit,
    onPTTReleased: () -> Unit,
    size: Dp = 240.dp,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    focusEnabled: Boolean = true
) {
    // Transmission stays on after a long hold in PUSH mode
    var isLocked by remember { mutableStateOf(false) }
    // Drives the hold ring and the HOLD.../WAIT label. It is set by PUSH touch and key presses and
    // by the TOGGLE touch press, and cleared on release, on cancel and by the reset effect below.
    var isPressed by remember { mutableStateOf(false) }

    // Track press state for smooth animations
    var pressAnimationProgress by remember { mutableStateOf(0f) }

    // Both feedback handles are passed to every helper call below.
    val haptic = LocalHapticFeedback.current
    val view = LocalView.current
    // Animation coroutines are launched in this composition-bound scope, so they keep running
    // after a gesture ends but stop when the button leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Get dimensional values from the interface system
    val typographyScale = rememberTextSizes()
    // Spacing, icon and elevation sizes used below all come from these dimension tokens.
    val dimensions = rememberUIDimensions()

    // Track number of presses for animation keying
    var pressCount by remember { mutableStateOf(0) }

    // Press time tracking for long press detection
    var pressStartTime by remember { mutableStateOf(0L) }

    // Reset states when necessary conditions change
    LaunchedEffect(connected, transmitting, receiving) {
        // Reruns whenever one of its three keys changes, and clears only the press visuals, never
        // isLocked or isKeyPressed. For example, when the caller sets transmitting to true after
        // onPTTPressed, isPressed drops to false and the hold ring fades out.
        if (!connected || transmitting || receiving) {
            isPressed = false
            pressAnimationProgress = 0f
        }
    }

    // Protection ring shown while the button is held
    val receivingRingScale by animateFloatAsState(
        targetValue = if (isPressed) {
            // Ring alpha from progress. At 0 (pressed but not yet animated, as in a TOGGLE touch)
            // the target is 1. At 0.4 it is 0.6, and at 1 it is 0. PUSH presses set 0.4 and then 1
            // after 100 ms, so the 800 ms linear tween fades the ring out over the hold. Releasing
            // switches to the 150 ms ease toward 0.
            if (pressAnimationProgress < 0.1f) 1f else (1f - pressAnimationProgress).coerceAtLeast(0f)
        } else 0f,
        animationSpec = if (isPressed) tween(
            durationMillis = 800,
            easing = LinearEasing
        ) else tween(150, easing = FastOutSlowInEasing),
        label = "protection_ring"
    )

    // Responsive adjustments based on screen size
    val isLargeScreen = LocalConfiguration.current.screenWidthDp >= 768

    // Better ring widths with consistent proportions
    val receivingRingWidth = if (isLargeScreen) dimensions.spacingXs else dimensions.spacingXxs * 1.5f
    // On screens narrower than 768 dp, each width is 1.5 times the next smaller spacing token
    // (spacingXxs for the border, spacingXs for the hold ring). From 768 dp up, the plain larger
    // token is used.
    val receivingRingSmallWidth = if (isLargeScreen) dimensions.spacingSmall else dimensions.spacingXs * 1.5f

    // Responsive lock badge size
    val lockSize = dimensions.iconMedium * 1.4f

    // Track whether the confirm key is held down
    var isKeyPressed by remember { mutableStateOf(false) }

    // Focus state for visual feedback
    var isFocused by remember { mutableStateOf(false) }

    // Focus ring animation
    val focusRingAlpha by animateFloatAsState(
        targetValue = if (isFocused && focusEnabled) 1f else 0f,
        animationSpec = tween(durationMillis = 150),
        label = "focus_ring"
    )

    // Container for the button handling focus and key events
    Box(
        modifier = modifier
            .size(size * 1.15f) // Slightly oversized to give room for effects
            .scale(1f)
            .then(if (focusRequester != null) {
                // Attached only when supplied, so the caller can request focus here. Without it,
                // the button is still reachable by normal focus navigation while connected and not
                // receiving.
                Modifier.focusRequester(focusRequester)
            } else Modifier)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            }
            .focusable(
                enabled = connected && !receiving
            )
            .onKeyEvent { keyEvent ->
                if (!connected || receiving) return@onKeyEvent false

                // Only handle DPAD_CENTER and ENTER keys for TV remote control
                if (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter) {
                    // Returning true consumes the key. Other keys, and a confirm KeyUp in TOGGLE
                    // mode, fall through to false and are left for other handlers.
                    when {
                        keyEvent.type == KeyEventType.KeyDown && pttMode == PttMode.PUSH -> {
                            // Only the first KeyDown of a hold acts. Auto-repeat KeyDowns while
                            // the key is held are consumed without repeating the press.
                            if (!isKeyPressed) {
                                isKeyPressed = true
                                // A confirm press while locked ends the transmission at KeyDown.
                                // Keys can clear isLocked, but only a long touch hold sets it.
                                if (isLocked) {
                                    isLocked = false
                                    showReleaseFeedback(haptic, view)
                                    onPTTReleased()
                                } else {
                                    isPressed = true
                                    // The callback waits for the 100 ms animation step and is
                                    // skipped if the key came up meanwhile. A confirm tap shorter
                                    // than 100 ms therefore animates but never calls onPTTPressed,
                                    // unlike the touch path, which calls it at once.
                                    coroutineScope.launch {
                                        // Animation sequence
                                        pressAnimationProgress = 0.4f
                                        delay(100)
                                        if (!isKeyPressed) return@launch
                                        pressAnimationProgress = 1f

                                        // Haptic feedback
                                        showButtonPressFeedback(haptic, view)
                                        onPTTPressed()
                                    }
                                }
                            }
                            return@onKeyEvent true
                        }
                        // KeyUp always clears the press visuals. It sends onPTTReleased only if
                        // the caller reports transmitting and the lock is off, so nothing is
                        // released before transmitting has become true.
                        keyEvent.type == KeyEventType.KeyUp && pttMode == PttMode.PUSH -> {
                            isKeyPressed = false
                            isPressed = false
                            pressAnimationProgress = 0f

                            if (transmitting && !isLocked) {
                                showReleaseFeedback(haptic, view)
                                onPTTReleased()
                            }
                            return@onKeyEvent true
                        }
                        keyEvent.type == KeyEventType.KeyDown && pttMode == PttMode.TOGGLE -> {
                            // Auto-repeated KeyDown events while the key is held are consumed
                            // without flipping again.
                            if (keyEvent.nativeKeyEvent.repeatCount > 0) return@onKeyEvent true
                            // Direction comes from the caller's flag: true sends a release, false
                            // a press. This path does not set isPressed, so the 0.7 progress does
                            // not show the hold ring.
                            if (transmitting) {
                                showReleaseFeedback(haptic, view)
                                onPTTReleased()
                            } else {
                                pressAnimationProgress = 0.7f
                                showTalkFeedback(haptic, view)
                                onPTTPressed()
                            }
                            return@onKeyEvent true
                        }
                    }
                }
                false
            },
        contentAlignment = Alignment.Center
    ) {
        // Focus ring
        if (focusRingAlpha > 0.01f) {
            // Drawn only while alpha is above 0.01, so it leaves the tree near the end of the 150
            // ms fade. With focusEnabled false the ring stays hidden, although the button can
            // still take focus.
            Box(
                modifier = Modifier
                    .size(size * 1.08f)
                    .alpha(focusRingAlpha)
                    .border(
                        width = 3.dp,
                        color = MaterialTheme.colorScheme.primary,
                        shape = CircleShape
                    )
            )
        }

        // Protection ring while the button is held
        if (isPressed || receivingRingScale > 0.01f) {
            // Kept while pressed or while the alpha is still above 0.01, so after a release it
            // stays through the 150 ms fade instead of vanishing at once.
            Box(
                modifier = Modifier
                    .size(size * 1.12f) // Slightly larger to distinguish from the focus ring
                    .alpha(receivingRingScale)
                    .border(
                        width = receivingRingSmallWidth,
                        color = AppColors.Blue,
                        shape = CircleShape
                    )
            )
        }

        // Main button circle
        Box(
            modifier = Modifier
                .size(size)
                .then(
                    if (pttMode == PttMode.PUSH) {
                        // connected and receiving are plain parameters captured by this block.
                        // Listing them as keys restarts the gesture loop with fresh values
                        // whenever they change. A change of isLocked also restarts it.
                        Modifier.pointerInput(isLocked, connected, receiving) {
                            forEachGesture {
                                awaitPointerEventScope {
                                    // Any down is awaited first. When disconnected or receiving,
                                    // the gesture is dropped unconsumed, and the loop waits for
                                    // the next one.
                                    val down = awaitFirstDown()
                                    if (!connected || receiving) return@awaitPointerEventScope
                                    down.consume()

                                    // A tap while locked ends the transmission
                                    if (isLocked) {
                                        showReleaseFeedback(haptic, view)
                                        isLocked = false
                                        isPressed = false
                                        onPTTReleased()
                                        // The tap that unlocks ends here without waiting for the
                                        // up. forEachGesture waits for all pointers to lift before
                                        // it looks for a new press.
                                        return@awaitPointerEventScope
                                    }

                                    isPressed = true

                                    pressCount += 1
                                    pressStartTime = System.currentTimeMillis()

                                    coroutineScope.launch {
                                        pressAnimationProgress = 0.4f
                                        delay(100)
                                        pressAnimationProgress = 1f
                                    }

                                    // Touch sends onPTTPressed immediately on down, so even a
                                    // brief tap produces a press followed by a release.
                                    showButtonPressFeedback(haptic, view)
                                    onPTTPressed()

                                    // Returns the up change, or null if the gesture was cancelled,
                                    // for example when another handler consumed it or the pointer
                                    // left the bounds.
                                    val up = waitForUpOrCancellation()

                                    val pressEndTime = System.currentTimeMillis()
                                    // Measured in wall-clock milliseconds from the down recorded
                                    // above.
                                    val holdDuration = pressEndTime - pressStartTime

                                    isPressed = false
                                    pressAnimationProgress = 0f

                                    // A long hold locks the transmission on
                                    if (up != null && holdDuration > 500) {
                                        // A 300 ms hold gives release feedback and onPTTReleased.
                                        // An 800 ms hold sets isLocked, plays the talk feedback
                                        // and leaves the transmission running. A cancelled gesture
                                        // (up is null) always releases, whatever its length.
                                        isLocked = true
                                        showTalkFeedback(haptic, view)
                                    } else {
                                        showReleaseFeedback(haptic, view)
                                        onPTTReleased()
                                    }
                                }
                            }
                        }
                    } else {
                        // Toggle mode implementation
                        Modifier.pointerInput(isLocked, connected, receiving, transmitting) {
                            // onPress reads transmitting to choose a direction, so transmitting is
                            // a key as well, and the detector restarts with the current value.
                            // tryAwaitRelease is true on release and false on cancel. A cancelled
                            // press only clears isPressed and sends nothing.
                            detectTapGestures(
                                onPress = {
                                    if (!connected || receiving) return@detectTapGestures

                                    isPressed = true
                                    pressStartTime = System.currentTimeMillis()

                                    val released = tryAwaitRelease()
                                    isPressed = false
                                    if (!released) return@detectTapGestures

                                    if (transmitting) {
                                        // Clearing isLocked here too removes the LOCKED label and
                                        // badge together with the transmission.
                                        isLocked = false
                                        showReleaseFeedback(haptic, view)
                                        onPTTReleased()
                                    } else {
                                        pressCount += 1
                                        // Gives a short 0.7 pulse that returns to 0 after 100 ms.
                                        // isPressed is already false by then, so the hold ring
                                        // does not react to it.
                                        coroutineScope.launch {
                                            pressAnimationProgress = 0.7f
                                            delay(100)
                                            pressAnimationProgress = 0f
                                        }

                                        showTalkFeedback(haptic, view)
                                        onPTTPressed()
                                    }
                                }
                            )
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Children stack in declaration order: border, face, optional scrim, then the icon and
            // label column on top.
            Box(
                modifier = Modifier
                    .size(size)
                    .shadow(
                        elevation = if (transmitting) dimensions.elevationHigh else dimensions.elevationMedium,
                        shape = CircleShape,
                        spotColor = when {
                            // Colour precedence is transmitting, then receiving, then idle. If
                            // both flags are true, the red transmitting styling wins here and in
                            // the border, face and label below.
                            transmitting -> AppColors.Red.copy(alpha = 0.4f)
                            receiving -> AppColors.receiving.copy(alpha = 0.3f)
                            else -> Color.Black.copy(alpha = 0.15f)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Outer border of the button
                Box(
                    modifier = Modifier
                        .size(size)
                        .border(
                            width = receivingRingWidth,
                            color = when {
                                transmitting -> AppColors.Red
                                receiving -> AppColors.receiving
                                else -> AppColors.Border
                            },
                            shape = CircleShape
                        )
                )

                // Button face
                Box(
                    modifier = Modifier
                        .size(size * 0.85f)
                        .clip(CircleShape)
                        .background(
                            when {
                                transmitting -> AppColors.Red
                                receiving -> AppColors.receiving.copy(alpha = 0.15f)
                                else -> AppColors.Surface2
                            }
                        )
                )

                // Dim the face while disconnected or receiving
                if (!connected || receiving) {
                    // A 60% alpha scrim covers the face in exactly the states where touch and keys
                    // are ignored.
                    Box(
                        modifier = Modifier
                            .size(size * 0.85f)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.6f))
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = size * 0.08f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = if (receiving) Icons.Default.MicOff else Icons.Default.Mic,
                        contentDescription = null,
                        modifier = Modifier.size(size * 0.32f),
                        tint = Color.White
                    )

                    Spacer(
                        modifier = Modifier.height(
                            if (isLargeScreen) dimensions.spacingLarge else dimensions.spacingSmall
                        )
                    )

                    // Short labels on compact screens
                    val isCompact = ScreenSize.isCompact()
                    // Order decides the text. A locked button whose caller reports transmitting
                    // shows TRANSMITTING or TX, so LOCKED appears only when locked while not
                    // transmitting, and it has no compact form. softWrap false with maxLines 1
                    // keeps each label on one line inside the 8% side padding.
                    Text(
                        text = when {
                            transmitting -> if (isCompact) "TX" else "TRANSMITTING"
                            receiving -> if (isCompact) "RX" else "RECEIVING"
                            isLocked -> "LOCKED"
                            isPressed -> if (isCompact) "WAIT" else "HOLD..."
                            pttMode == PttMode.PUSH -> if (isCompact) "PTT" else "HOLD TO TALK"
                            else -> if (isCompact) "TOGGLE" else "TAP TO TOGGLE"
                        },
                        color = Color.White,
                        fontSize = typographyScale.labelSize,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.5.sp,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }

        // Lock badge while transmission is locked on
        if (isLocked) {
            val lockScale by animateFloatAsState(
                targetValue = if (isLocked) 1f else 0f,
                animationSpec = spring(
                    dampingRatio = 0.6f,
                    stiffness = 1500f
                ),
                label = "lock_scale"
            )

            // Pinned at the bottom-end corner and pulled inward by 15% of size on both axes. For
            // size 240 dp the container is 276 dp and the badge sits 36 dp up and left of the
            // corner, 1.4 times iconMedium across.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = -size * 0.15f, y = -size * 0.15f)
                    .size(lockSize)
                    .clip(CircleShape)
                    .background(AppColors.Red)
                    .scale(lockScale),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Lock,
                    contentDescription = "Lock",
                    modifier = Modifier.size(dimensions.iconSmall),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Compact pill-shaped PTT button.
 *
 * @param transmitting Whether currently transmitting
 * @param connected Whether connected
 * @param receiving Whether currently receiving
 * @param pttMode Type of PTT interaction mode
 * @param onPTTPressed Callback when pressed
 * @param onPTTReleased Callback when released
 * @param modifier Modifier for styling
 * @param focusRequester Optional FocusRequester for TV focus handling
 */
@Composable
fun WearOSPTTButton(
    transmitting: Boolean,
    connected: Boolean,
    receiving: Boolean = false,
    pttMode: PttMode,
    onPTTPressed: () -> Unit,
    onPTTReleased: () -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null
) {
    // Unlike PTTButton, this pill has no lock. PUSH touch presses only after a 100 ms animation,
    // and confirm keys toggle in TOGGLE mode. In PUSH mode keys are left unconsumed unless a
    // transmission is running.
    val dimensions = rememberUIDimensions()
    val typographyScale = rememberTextSizes()
    val haptic = LocalHapticFeedback.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()

    // Key press state
    var isPressed by remember { mutableStateOf(false) }
    var pressAnimationProgress by remember { mutableStateOf(0f) }

    // Reset states when necessary conditions change
    LaunchedEffect(connected, transmitting, receiving) {
        // isKeyPressed is deliberately left alone, so the transmitting key branch below can
        // recognise the KeyUp of the press that started the transmission.
        if (!connected || transmitting || receiving) {
            isPressed = false
            pressAnimationProgress = 0f
        }
    }

    // Background color - adjusted color scheme for better differentiation
    val backgroundColor = when {
        transmitting -> AppColors.Red // Keep active state prominent
        receiving -> AppColors.receiving.copy(alpha = 0.7f) // More subdued for receiving
        isPressed -> AppColors.Blue.copy(alpha = 0.8f)
        // Disconnected and idle share Surface2, so the two states differ only in hint text.
        !connected -> AppColors.Surface2
        else -> AppColors.Surface2
    }

    // Button function text based on state - text values only, no styling
    val buttonText = when {
        transmitting -> "TX"
        receiving -> "RX"
        isPressed -> "..."
        // Both modes show PTT, so the mode is visible only in the hint text.
        pttMode == PttMode.PUSH -> "PTT"
        else -> "PTT"
    }

    val hintText = when {
        // While transmitting, "Release to stop" appears in either mode. Receiving is checked
        // before connection, so a receiving button shows "Wait...".
        transmitting -> "Release to stop"
        receiving -> "Wait..."
        !connected -> "Not connected"
        pttMode == PttMode.PUSH -> "Hold to talk"
        else -> "Tap to toggle"
    }

    // Computed at composition and captured by the key handler and the PUSH touch loop. The PUSH
    // loop is keyed on connected and receiving, so it restarts with a fresh value.
    val isInteractive = connected && !receiving

    // Track whether the confirm key is held down
    var isKeyPressed by remember { mutableStateOf(false) }

    // Focus state
    var isFocused by remember { mutableStateOf(false) }

    // A 2 dp border is always drawn. Only its colour fades between transparent and the theme
    // primary over 150 ms as focus changes.
    val borderColor by animateColorAsState(
        targetValue = if (isFocused) MaterialTheme.colorScheme.primary else Color.Transparent,
        animationSpec = tween(durationMillis = 150),
        label = "focus_border"
    )

    // TV remote control key handling
    val keyModifier = Modifier.onKeyEvent { keyEvent ->
        if (!isInteractive) return@onKeyEvent false

        // The transmitting branch is checked first. In either mode, a confirm KeyUp while
        // transmitting releases unless it ends the key press that started the transmission, and
        // KeyDown is consumed with no action. In PUSH mode, keys do
        // nothing while not transmitting.
        when {
            // For transmitting with center button
            transmitting && (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter) -> {
                // In TOGGLE mode, a KeyDown while idle sets isKeyPressed and calls onPTTPressed
                // about 100 ms later. Once the caller reports transmitting, the KeyUp of that
                // press lands here with the flag set and only clears it. The next press has its
                // KeyDown swallowed without setting the flag, so its KeyUp releases.
                if (keyEvent.type == KeyEventType.KeyUp) {
                    if (!isKeyPressed) {
                        showReleaseFeedback(haptic, view)
                        onPTTReleased()
                    }
                    isKeyPressed = false
                }
                true
            }
            // For toggle mode (push mode uses pointerInput)
            pttMode == PttMode.TOGGLE && (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter) -> {
                when {
                    keyEvent.type == KeyEventType.KeyDown -> {
                        // The flag makes auto-repeat KeyDowns of a held key do nothing.
                        if (!isKeyPressed) {
                            isKeyPressed = true
                            isPressed = true
                            pressAnimationProgress = 0.3f

                            // After about 100 ms of stepped animation (0.6, 0.9, 1), the direction
                            // is chosen from the transmitting value captured when this handler was
                            // built.
                            scope.launch {
                                pressAnimationProgress = 0.6f
                                delay(50)
                                pressAnimationProgress = 0.9f
                                delay(50)
                                pressAnimationProgress = 1f

                                // Toggle the transmission state
                                if (transmitting) {
                                    showReleaseFeedback(haptic, view)
                                    onPTTReleased()
                                } else {
                                    showTalkFeedback(haptic, view)
                                    onPTTPressed()
                                }
                            }
                        }
                        true
                    }
                    // KeyUp only clears the visuals. In this branch, toggling happens on KeyDown
                    // alone.
                    keyEvent.type == KeyEventType.KeyUp -> {
                        isKeyPressed = false
                        isPressed = false
                        pressAnimationProgress = 0f
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    // Apply mode-specific interaction handling using pointerInput
    val interactionModifier = if (pttMode == PttMode.PUSH) {
        // Push mode - handle continuous press and hold
        Modifier.pointerInput(connected, receiving) {
            forEachGesture {
                awaitPointerEventScope {
                    val down = awaitFirstDown()
                    // When not interactive, the down is left unconsumed and the loop waits for the
                    // next gesture.
                    if (!isInteractive) return@awaitPointerEventScope
                    down.consume()

                    // Press effect
                    isPressed = true
                    pressAnimationProgress = 0.3f

                    // onPTTPressed runs only after both 50 ms animation steps, about 100 ms after
                    // the down.
                    val pressJob = scope.launch {
                        pressAnimationProgress = 0.6f
                        delay(50)
                        pressAnimationProgress = 0.9f
                        delay(50)
                        pressAnimationProgress = 1f

                        showTalkFeedback(haptic, view)
                        onPTTPressed()
                    }

                    // Wait for release
                    waitForUpOrCancellation()
                    // The job is cancelled at release or cancel, whichever comes first. The
                    // release feedback and onPTTReleased below then run for every gesture,
                    // including one released before the job reached onPTTPressed.
                    pressJob.cancel()
                    isPressed = false
                    pressAnimationProgress = 0f

                    showReleaseFeedback(haptic, view)
                    onPTTReleased()
                }
            }
        }
    } else {
        // Toggle mode - simple tap to toggle
        Modifier.pointerInput(connected, receiving, transmitting) {
            // The handler reads transmitting to choose a direction, so transmitting is one of the
            // pointerInput keys, and the detector restarts whenever it changes.
            detectTapGestures {
                if (connected && !receiving) {
                    // Toggle press state with animation
                    isPressed = true
                    pressAnimationProgress = 0.3f

                    // The toggle lands about 100 ms after the tap, once the animation steps
                    // finish.
                    scope.launch {
                        pressAnimationProgress = 0.6f
                        delay(50)
                        pressAnimationProgress = 0.9f
                        delay(50)
                        pressAnimationProgress = 1f

                        // Toggle the transmission state
                        if (transmitting) {
                            showReleaseFeedback(haptic, view)
                            onPTTReleased()
                        } else {
                            showTalkFeedback(haptic, view)
                            onPTTPressed()
                        }
                    }

                    // A separate coroutine clears the press visuals at 200 ms, independently of
                    // the toggle.
                    scope.launch {
                        delay(200)
                        isPressed = false
                        pressAnimationProgress = 0f
                    }
                }
            }
        }
    }

    // The pill takes 75% of the available width and is 56 dp tall. The 28 dp corner radius is half
    // the height, so the ends are full semicircles. The background is clipped to that shape before
    // the border is drawn. Focus, key and touch modifiers follow in that order.
    Box(
        modifier = modifier
            .fillMaxWidth(0.75f)
            .height(56.dp)
            .clip(RoundedCornerShape(28.dp)) // Rounded pill shape
            .background(backgroundColor)
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RoundedCornerShape(28.dp)
            )
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            }
            .focusable(enabled = isInteractive)
            .then(keyModifier)
            .then(interactionModifier),
        contentAlignment = Alignment.Center
    ) {
        // The icon sits left of a two-line text column, and the whole row is centred in the pill.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Simple microphone icon
            Icon(
                imageVector = if (receiving) Icons.Default.MicOff else Icons.Default.Mic,
                contentDescription = null,
                modifier = Modifier.size(dimensions.iconMedium),
                tint = Color.White
            )

            // Small spacer between icon and text
            Spacer(modifier = Modifier.width(dimensions.spacingSmall))

            // Text column with sizes from the typography system
            Column(horizontalAlignment = Alignment.Start) {
                // Primary button text with bold styling
                Text(
                    text = buttonText,
                    color = Color.White,
                    fontSize = typographyScale.titleSize,
                    fontWeight = FontWeight.Bold
                )

                // Instruction hint with lighter styling
                Text(
                    text = hintText,
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = typographyScale.captionSize,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
