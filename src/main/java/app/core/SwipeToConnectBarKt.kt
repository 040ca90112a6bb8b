@file:JvmName("SwipeToConnectBarKt")
package app.core

import android.content.pm.PackageManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlin.Pair
import com.renmedor.android.data.model.ConnectButtonMode

/**
 * A simple connect button, used when the device has no touchscreen
 * or when the simple mode is selected.
 */
@Composable
fun SimpleConnectButton(
    connectionState: ConnectionState,
    onConnect: NoArgAction,
    onDisconnect: NoArgAction,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    showFocusBorder: Boolean = true,
    onRetry: NoArgAction? = null
) {
    // Reading the configuration here recomposes on rotation or resize, so the size class is
    // re-evaluated.
    val config = LocalConfiguration.current
    // Widths under 380 dp count as small here, the same threshold the swipe bar uses.
    val isSmallScreen = config.screenWidthDp < 380
    val fd = rememberUIDimensions()
    val ts = rememberTextSizes()

    // On small screens the button is 90% height, for example 56.dp becomes 50.4.dp. The corner
    // radius below is half of this height, which keeps the ends fully round.
    val buttonHeight: Dp = if (isSmallScreen) fd.buttonHeight * 0.9f else fd.buttonHeight
    val smallTextSize = if (isSmallScreen) ts.smallSize else ts.mediumSize

    val isConnected = connectionState == ConnectionState.CONNECTED
    val backgroundColor = if (isConnected) AppColors.connectedColor else AppColors.disconnectedColor
    val primaryText = if (isConnected) "CONNECTED" else "DISCONNECTED"
    val actionText = if (isConnected) "Press to Disconnect" else "Press to Connect"

    // Track focus state for UI feedback
    var isFocused by remember { mutableStateOf(false) }

    // Determine width based on device type
    val isWearOS = ResponsiveDimensions.isWearOS(currentComposer)
    // On Wear OS the button takes 75% of the available width, elsewhere the full width.
    val baseSize = Modifier.fillMaxWidth(if (isWearOS) 0.75f else 1f)

    // Disconnects when connected, connects otherwise
    val action: () -> Unit = { if (isConnected) onDisconnect() else onConnect() }

    // The focus flag only chooses the border. The border shows when the button is both focused and
    // showFocusBorder is set.
    val handleFocusChanged: (FocusState) -> Unit = { isFocused = it.isFocused }
    
    // Create focusable button with the complete button content
    Button(
        onClick = action,
        modifier = modifier
            .then(baseSize)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged(handleFocusChanged)
            .then(if (isFocused && showFocusBorder) Modifier.border(fd.borderNormal, Color.White, RoundedCornerShape(buttonHeight / 2)) else Modifier)
            .height(buttonHeight),
        shape = RoundedCornerShape(buttonHeight / 2),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor
        )
    ) {
        // The label text depends on connection state only, not on focus or showFocusBorder.
        ConnectButtonContent(primaryText, smallTextSize, ts, actionText)
    }
}

@Composable
fun SwipeToConnectBar(
    connectionState: ConnectionState,
    onConnect: NoArgAction,
    onDisconnect: NoArgAction,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    showFocusBorder: Boolean = true,
    onRetry: NoArgAction? = null,
    mode: ConnectButtonMode = ConnectButtonMode.SWIPE // Mode selection for user preference
) {
    val context = LocalContext.current
    // Touch support is checked once and kept for the life of this composition. FAKETOUCH counts as
    // touch, so devices with emulated pointer input still get the swipe bar.
    val hasTouchscreen = remember {
        val packageManager = context.packageManager
        val isTouchCapable = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) ||
                            packageManager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH)
        isTouchCapable
    }

    when {
        // If device has no touchscreen, always use SimpleConnectButton (D-pad only)
        !hasTouchscreen -> {
            // The touch check comes before the mode check, so without touch the user's SWIPE
            // preference is ignored and only the D-pad-friendly button is shown.
            SimpleConnectButton(
                connectionState = connectionState,
                onConnect = onConnect,
                onDisconnect = onDisconnect,
                modifier = modifier,
                focusRequester = focusRequester,
                showFocusBorder = showFocusBorder,
                onRetry = onRetry
            )
        }
        // If user preference is SIMPLE mode, use SimpleConnectButton
        mode == ConnectButtonMode.SIMPLE -> {
            SimpleConnectButton(
                connectionState = connectionState,
                onConnect = onConnect,
                onDisconnect = onDisconnect,
                modifier = modifier,
                focusRequester = focusRequester,
                showFocusBorder = showFocusBorder,
                onRetry = onRetry
            )
        }
        // Otherwise, use the swipe-to-connect experience (SWIPE mode)
        else -> {
            // This is reached only with touch present and any mode other than SIMPLE, so a new
            // ConnectButtonMode value falls through to the swipe bar.
            SwipeToConnectBarInternal(
                connectionState = connectionState,
                onConnect = onConnect,
                onDisconnect = onDisconnect,
                modifier = modifier,
                focusRequester = focusRequester,
                showFocusBorder = showFocusBorder,
                onRetry = onRetry
            )
        }
    }
}

/**
 * Internal implementation of the swipe-to-connect bar.
 * Only called when device has a touchscreen.
 */
@Composable
fun SwipeToConnectBarInternal(
    connectionState: ConnectionState,
    onConnect: NoArgAction,
    onDisconnect: NoArgAction,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    showFocusBorder: Boolean = true,
    onRetry: NoArgAction? = null // Retry action, if needed
) {
    // State to track swipe position and interaction
    var offsetX by remember { mutableStateOf(0f) }
    // This is handed on as a read lambda, never as a value, so key handling and content always see
    // the current factor, not one captured at composition.
    var dragSpeedFactor by remember { mutableStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    // Focus state to track the entire container
    var containerFocused by remember { mutableStateOf(false) }
    // These flags stop a haptic from firing repeatedly within one swipe. Only the effect keyed on
    // connectionState clears them all.
    var halfwayHapticTriggered by remember { mutableStateOf(false) }
    var fullswipeHapticTriggered by remember { mutableStateOf(false) }
    var isAtMaxOffset by remember { mutableStateOf(false) }
    // Get density for proper scaling
    val density = LocalDensity.current
    // Get device screen configuration to determine responsive sizes
    val configuration = LocalConfiguration.current

    // Detect haptic feedback service for vibrations
    val hapticFeedback = LocalHapticFeedback.current

    // Responsive UI dimensions
    val fd = rememberUIDimensions()
    val ts = rememberTextSizes() // Get responsive text sizes

    // Screen classes by width
    val isSmallScreen = configuration.screenWidthDp < 380
    // Widths of 380–767 dp fall into neither class and use the regular sizes.
    val isLargeScreen = configuration.screenWidthDp >= 768

    val barHeight: Dp = when {
        // For example, a 60.dp button height gives a 49.8.dp bar on narrow screens.
        isSmallScreen -> fd.buttonHeight * 0.83f  // Slightly shorter on small screens
        isLargeScreen -> fd.navBarHeight         // Navigation bar height on larger screens
        else -> fd.buttonHeight
    }

    // Text sizes for each screen class
    val regularTextSize = ts.regularSize
    val largeTextSize = ts.largeSize
    val smallTextSize = ts.compactSize
    
    // Get important measurements based on the current device size
    val circleRadius = fd.iconNormal // Circle icon size based on responsive size
    // The thumb follows the bar height, so a 60.dp bar with 8.dp padding gives a 52.dp circle. A
    // padding at or above the bar height would leave no circle.
    val circleSize = barHeight - fd.paddingMedium // Slightly smaller than bar height for padding

    // Calculate responsive text size with special case for large screens
    val textSize: TextUnit = when {
        // Small screens use the compact size, not the small one.
        isSmallScreen -> smallTextSize
        isLargeScreen -> largeTextSize
        else -> regularTextSize
    }

    // Background colors based on connection state
    val isConnected = connectionState == ConnectionState.CONNECTED
    // CONNECTING is neither connected nor disconnected, so it gets the disconnected colours and no
    // pulse.
    val isConnecting = connectionState == ConnectionState.CONNECTING

    // Reset state when connection state changes
    LaunchedEffect(connectionState) {
        // A finished connect or disconnect snaps the thumb back to the start. Clearing both haptic
        // flags lets the next swipe vibrate again.
        offsetX = 0f
        halfwayHapticTriggered = false
        fullswipeHapticTriggered = false
        isAtMaxOffset = false
        isDragging = false
    }

    // Background gradient
    val backgroundGradient = if (isConnected)
        Brush.horizontalGradient(listOf(Color(0xFFD93333), Color(0xFFF24C4C)))
    else
        Brush.horizontalGradient(listOf(Color(0xFF1A994C), Color(0xFF33B366)))

    // Border gradient
    val borderBrush = Brush.horizontalGradient(listOf(Color(0x4D33CC66), Color(0x804DE680)))
        
    // Staying true after the halfway haptic keeps the bright thumb and stops the pulse after the
    // finger lifts or key stepping pauses. It clears only on reset or through the callbacks.
    val isInteracting = isDragging || halfwayHapticTriggered

    // Circle gradient
    val circleBrush = when {
        isConnected -> Brush.radialGradient(listOf(Color.White, Color(0xFFF2FFF2)))
        isInteracting -> Brush.radialGradient(listOf(Color.White, Color(0xF2FFFFFF)))
        else -> Brush.radialGradient(listOf(Color(0xFFF2F2F2), Color(0xFFE6E6E6)))
    }

    // Shadow colors
    val shadowColor = if (isConnected) Color(0x4DFF0000) else Color(0x4D00FF00)
    // Both shadows follow the connection state. The circle shadow is more opaque than the bar
    // shadow.
    val circleShadowColor = if (isConnected) Color(0x66FF0000) else Color(0x6600FF00)

    // Text animation states
    val showPulsingEffect = connectionState == ConnectionState.DISCONNECTED &&
                           !isDragging &&
                           !halfwayHapticTriggered

    // The infinite transition exists only while the pulse is shown. Leaving this branch drops it,
    // so the animation restarts from its initial values when the pulse returns. The static 0.3
    // alpha sits midway in the 0.2–0.4 pulse range.
    val (textAlpha, chevronOffset) = if (showPulsingEffect) {
        // Smooth pulsing alpha animation for text visibility
        val transition = rememberInfiniteTransition(label = "pulse")

        // Alpha animation that goes from 20% to 40% and back
        val alpha by transition.animateFloat(
            initialValue = 0.2f,
            targetValue = 0.4f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "pulse_alpha"
        )

        // Chevron animation - moves from -10 to 10, then starts over
        val chevronAnimation by transition.animateFloat(
            initialValue = -10f,
            targetValue = 10f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 2000,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "chevron_movement"
        )

        // Wrap these values in a Pair so we can return them
        Pair(alpha, chevronAnimation)
    } else {
        // Static values when the pulsing effect is not shown
        Pair(0.3f, 0f)
    }

    // Determine if device is WearOS
    val isWearOS = ResponsiveDimensions.isWearOS(currentComposer)

    // Container focus drives the white border. The key handler below is on the same node, so it
    // receives key events only while this container holds focus.
    val handleContainerFocusChanged: (FocusState) -> Unit = { containerFocused = it.isFocused }
    
    // Create container with restricted size for key handling and proper focus visualization
    BoxWithConstraints(
        modifier = modifier
            // Apply consistent sizing based on device type with restricted dimensions
            .then(if (isWearOS) {
                // WearOS: 75% of the width
                Modifier
                    .fillMaxWidth(0.75f)
            } else {
                // TV/Phone: Full width 
                Modifier
                    .fillMaxWidth(1.0f)
            })
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            // Track focus state for the entire container
            .onFocusChanged(handleContainerFocusChanged)
            .then(if (showFocusBorder && containerFocused) {
                // When focused, highlight the entire container
                Modifier.border(
                    width = 3.dp,  // Thicker focus border
                    color = Color.White.copy(alpha = 0.8f),
                    shape = RoundedCornerShape(50)
                )
            } else {
                // Without showFocusBorder the bar shows no focus border but stays focusable and still
                // receives key events.
                Modifier
            })
            .focusable(true) // Allow focus on the container
            .onKeyEvent { event ->
                // Delegate key handling, returning whether the event was consumed
                handleSwipeBarKeyEvent(
                    event = event,
                    connectionState = connectionState,
                    hapticFeedback = hapticFeedback,
                    onDisconnect = onDisconnect,
                    onConnect = onConnect,
                    step = 0.1f,
                    readOffsetX = { offsetX },
                    updateOffsetX = { newValue -> offsetX = newValue },
                    onHalfwayHapticTriggeredUpdate = { halfwayHapticTriggered = it },
                    onFullswipeHapticTriggeredUpdate = { fullswipeHapticTriggered = it },
                    onIsAtMaxOffsetUpdate = { isAtMaxOffset = it },
                    dragSpeedRef = { dragSpeedFactor }
                )
            }
            .requiredHeight(barHeight)
    ) {
        // --- Pass state reading/writing wrappers to content composable ---
        // Reading state: Pass kotlin.Float values
        // Writing state: Pass lambdas
        SwipeConnectBarContent(
            density = density,
            backgroundBrush = backgroundGradient,
            fd = fd,
            shadowColor = shadowColor,
            barHeight = barHeight,
            isConnecting = isConnecting,
            isConnected = isConnected,
            circleSize = circleSize,
            circleShadowColor = circleShadowColor,
            circleBrush = circleBrush,
            isInteracting = isInteracting,
            connectionState = connectionState,
            dragSpeedRef = { dragSpeedFactor },
            readOffsetX = { offsetX },
            updateOffsetX = { newValue -> offsetX = newValue },
            borderBrush = borderBrush,
            onRetry = onRetry,
            textAlpha = textAlpha,
            chevronOffset = chevronOffset,
            hapticFeedback = hapticFeedback,
            textSize = textSize,
            smallTextSize = smallTextSize,
            isDragging = isDragging,
            onIsDraggingUpdate = { isDragging = it },
            fullswipeHapticTriggered = fullswipeHapticTriggered,
            onFullswipeHapticTriggeredUpdate = { fullswipeHapticTriggered = it },
            isAtMaxOffset = isAtMaxOffset,
            onIsAtMaxOffsetUpdate = { isAtMaxOffset = it },
            onConnect = onConnect,
            onDisconnect = onDisconnect,
            circleRadius = circleRadius
        )
    }
}
