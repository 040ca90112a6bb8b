/*
 * Draws a pill-shaped Compose connect/disconnect bar with a draggable knob, animated chevron
 * guides and status labels. The public SwipeToConnectBar resolves the height and dimensions, wraps
 * its flags in SwipeToConnectBarViewModel and hands everything to the private
 * SwipeToConnectBarInternal, which owns all drag state. The knob's horizontal drag detector writes
 * a pixel offset into remembered state. That offset is normalized against the track width measured
 * by BoxWithConstraints and drives the fill layer, the percentage label and the text fades. On
 * release the offset is compared with a threshold fraction of the track to fire the connect or
 * disconnect callback, then animated back to zero. The knob's resting side comes only from the
 * isConnected value the caller passes in.
 */
package app.core

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/**
 * Kaydırma çubuğunun basitleştirilmiş view modu — sadece görsel katmanlar.
 */
data class SwipeToConnectBarViewModel(
    val isConnected: Boolean,
    val showKnob: Boolean = false,
)

/**
 * Callback type of the public entry point; the internal composable takes the same shapes as plain
 * function types.
 */
typealias NoArgAction = () -> Unit

/**
 * Kaydırmalı bağlan/bağlantıyı kes bar bileşeni.
 *
 * @param isConnected Mevcut bağlantı durumu (UI görünümünü belirler)
 * @param onSwipeComplete Bağlanma kaydırması tamamlandığında çağrılır
 * @param onSwipeDisconnect Bağlantı kesme kaydırması tamamlandığında çağrılır
 * @param modifier Modifier for the bar
 * @param height Bar yüksekliği
 * @param showKnob false iken kaydırılabilir knob çizilir
 */
@Composable
fun SwipeToConnectBar(
    isConnected: Boolean,
    onSwipeComplete: NoArgAction?,
    onSwipeDisconnect: NoArgAction,
    modifier: Modifier = Modifier,
    height: Dp? = null,
    showKnob: Boolean = false,
) {
    // The dimension set is read once here and passed down, so the internal composable sizes
    // everything from this same set of values.
    val dimens = LocalAppDimensions.current
    // A null height falls back to the shared default in SwipeToConnectBarDefaults.
    val barHeight = height ?: SwipeToConnectBarDefaults.BarHeight

    // onSwipeComplete is forwarded as the connect callback and keeps its nullability, which later
    // decides whether the bar takes taps at all.
    SwipeToConnectBarInternal(
        model = SwipeToConnectBarViewModel(
            isConnected = isConnected,
            showKnob = showKnob,
        ),
        onSwipeConnect = onSwipeComplete,
        onSwipeDisconnect = onSwipeDisconnect,
        modifier = modifier,
        barHeight = barHeight,
        dimens = dimens,
    )
}

/**
 * Ana bar UI bileşeni — bağlantı durumuna göre renk yumuşak geçişleri,
 * kaydırma animasyonu ve etkileşimleri yönetir.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
private fun SwipeToConnectBarInternal(
    model: SwipeToConnectBarViewModel,
    onSwipeConnect: (() -> Unit)?,
    onSwipeDisconnect: () -> Unit,
    modifier: Modifier = Modifier,
    barHeight: Dp,
    dimens: UiDimensions,
) {
    // The model's fields are unpacked into locals; every later branch reads these two flags.
    val isConnected = model.isConnected
    val showKnob = model.showKnob

    // Shared by the tap handler and by both swipe-completion branches, all of which use the
    // LongPress feedback type.
    val haptic = LocalHapticFeedback.current

    // Yumuşak renk geçişleri için animated colors
    val backgroundGradientColor by animateColorAsState(
        targetValue = if (isConnected) ConnectedGradientStart else DisconnectedGradientStart,
        animationSpec = tween(
            durationMillis = AppAnimation.DurationSlow,
            easing = AppAnimation.EasingStandard,
        ),
        label = "barBackgroundColor",
    )

    // The border animates over the medium duration while the background uses the slow one. On a
    // state change the border therefore settles first: it takes the connected start color when
    // connected and the disconnected end color otherwise.
    val borderColor by animateColorAsState(
        targetValue = if (isConnected) ConnectedGradientStart else DisconnectedGradientEnd,
        animationSpec = tween(
            durationMillis = AppAnimation.DurationMedium,
            easing = AppAnimation.EasingStandard,
        ),
        label = "barBorderColor",
    )

    // Bar arka planı için fırça
    val barBackgroundBrush: Brush = SolidColor(backgroundGradientColor)

    // Converts between dp and pixels for the track arithmetic. The drag offsets are kept in pixels
    // and converted back to dp only for layout.
    val density = LocalDensity.current
    // Knob genişliği
    val knobWidth = dimens.iconXXLarge

    // Drag state
    var dragOffset by remember { mutableStateOf(0f) }
    // Held as state so the gesture lambdas read the latest measured track width, rather than the
    // value from when the detector started.
    var maxOffset by remember { mutableStateOf(0f) }

    // Gesture tracking states
    var isDragging by remember { mutableStateOf(false) }
    var isSwiping by remember { mutableStateOf(false) }
    var hasSwiped by remember { mutableStateOf(false) }

    // Scope for animating the knob back after a drag
    val coroutineScope = rememberCoroutineScope()

    // Arrow guide animation
    val arrowAnimationTransition = rememberInfiniteTransition(label = "arrowTransition")
    // Drifts 0 to swipeConnectBarArrowAnimRange and back, since the repeat mode is Reverse, over
    // twice the normal duration. Every chevron shares this one translation.
    val arrowOffsetX by arrowAnimationTransition.animateFloat(
        initialValue = 0f,
        targetValue = AppSizing.swipeConnectBarArrowAnimRange,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = AppAnimation.DurationNormal * 2, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "arrowOffset",
    )

    // Shadow color for knob
    val knobShadowColor = SwipeToConnectBarDefaults.KnobShadowColor

    // Gradient brush for knob - theme colors
    val knobGradientBrush = when (isConnected) {
        // While disconnected the knob is painted with the connected gradient pair, and while
        // connected with the disconnected pair.
        false -> {
            Brush.horizontalGradient(
                colors = listOf(
                    ConnectedGradientStart,
                    ConnectedGradientEnd,
                ),
            )
        }
        true -> {
            Brush.horizontalGradient(
                colors = listOf(
                    DisconnectedGradientStart,
                    DisconnectedGradientEnd,
                ),
            )
        }
    }

    // Foreground gradient for the drag fill
    val redBrush =
        remember(SwipeDisconnectForeground) {
            // Remembered against the foreground color, so the gradient is rebuilt only if that
            // color changes. Its two stops are the same color at two alpha levels.
            Brush.horizontalGradient(
                colors =
                listOf(
                    SwipeDisconnectForeground.copy(alpha = AppAlpha.secondary),
                    SwipeDisconnectForeground.copy(alpha = AppAlpha.dots),
                ),
            )
        }

    // ===== CHEVRON GUIDE ANIMATION ====================
    val phasesTransition = rememberInfiniteTransition(label = "GrandClaspPhases")
    // A linear ramp from 0 to swipeConnectBarChevronAnimRange that jumps back to 0 on each cycle
    // (Restart), driving the chevron alpha.
    val chevronPhase0 by phasesTransition.animateFloat(
        initialValue = 0f, targetValue = AppSizing.swipeConnectBarChevronAnimRange,
        animationSpec = infiniteRepeatable(tween(AppAnimation.DurationNormal * 3, easing = LinearEasing), RepeatMode.Restart), label = "chevron0",
    )

    // Knob icon size
    val iconSize = dimens.iconMedium

    // BoxWithConstraints supplies maxWidth for the track math and is the parent the knob is
    // aligned against. The knob is its last child, so it draws over the bar.
    BoxWithConstraints(modifier = modifier) {
        // Max offset for dragging (recalculated to match the available width)
        val actualKnobWidthPx = with(density) { knobWidth.toPx() }
        // Inset kept on each side of the knob track; the same value is added to the knob's resting
        // offset below. Example: width 300px, knob 56px, inset 4px gives maxOffset 300 - 56 - 8 =
        // 236px.
        val internalPaddingPx = with(density) { 4.dp.toPx() }
        // Total track width available for draggable knob movement
        val totalTrackWidth = with(density) { maxWidth.toPx() } - actualKnobWidthPx - (internalPaddingPx * 2)

        // Updated directly on every pass; an unchanged value causes no recomposition
        maxOffset = totalTrackWidth

        // Normalized drag progress: -1 (full off) to 1 (full on)
        val normalizedProgress = if (maxOffset > 0) {
            (dragOffset / maxOffset).coerceIn(-1f, 1f)
        } else {
            // With no room to drag (maxOffset 0 or less) progress stays 0. This avoids dividing by
            // zero and keeps the labels and fill at rest.
            0f
        }

        // Percent-based corners of 50 make the bar a full pill at any height. The same shape clips
        // the background and outlines the border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(50))
                .background(barBackgroundBrush)
                .border(
                    width = dimens.borderThin,
                    color = borderColor,
                    shape = RoundedCornerShape(50),
                )
                .height(barHeight),
        ) {
            // ==========================================================================
            // 2a. PROGRESSIVE FILL LAYER (Behind chevrons)
            // ==========================================================================
            if (!isConnected && normalizedProgress > 0f) {
                // Drawn only while disconnected and dragged right. Its width is the drag offset
                // plus one knob width, so the fill reaches the knob's trailing edge: with a 56px
                // knob and a 118px drag it is 174px wide.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(50))
                        .background(redBrush)
                        .width(with(density) { (dragOffset + knobWidth.toPx()).toDp() }),
                )
            }

            // ==========================================================================
            // 2b. CHEVRON NAVIGATION INDICATORS (8 chevrons, staggered alpha)
            // ==========================================================================
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimens.paddingXL),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val chevronIconRef = Icons.Default.ChevronRight
                val iconMed = dimens.iconMedium
                // Eight chevrons spread evenly inside the horizontal padding. Both branches share
                // the icon, size and alpha formula and differ only in direction.
                val chevronCount = 8
                when {
                    // DISCONNECTED -> chevrons pointing right
                    !isConnected -> {
                        repeat(chevronCount) { i ->
                            val clockOffset = i * 0.1f // Staggered wave effect
                            // Each chevron adds i * 0.01 to the shared phase before clamping to
                            // 0.2..0.4. Example: with phase 0.25, chevron 3 gets 0.25 + 0.03 =
                            // 0.28, so later chevrons reach the clamp slightly sooner.
                            val calculatedAlpha = (chevronPhase0 + clockOffset * 0.1f).coerceIn(0.2f, 0.4f)

                            Icon(
                                imageVector = chevronIconRef,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(iconMed)
                                    .graphicsLayer(translationX = arrowOffsetX),
                                tint = Color.White.copy(alpha = calculatedAlpha),
                            )
                        }
                    }
                    // CONNECTED -> chevrons rotated to point left
                    else -> {
                        repeat(chevronCount) { i ->
                            val clockOffset = i * 0.1f // Staggered wave effect
                            val calculatedAlpha = (chevronPhase0 + clockOffset * 0.1f).coerceIn(0.2f, 0.4f)

                            // rotationZ 180 turns the right-pointing glyph to face left. The
                            // negated offset makes these chevrons drift opposite to the
                            // disconnected ones.
                            Icon(
                                imageVector = chevronIconRef,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(iconMed)
                                    .graphicsLayer(
                                        translationX = -arrowOffsetX,
                                        rotationZ = 180f,
                                    ),
                                tint = Color.White.copy(alpha = calculatedAlpha),
                            )
                        }
                    }
                }
            }

            // ==========================================================================
            // TAP TARGET AND LABELS
            // ==========================================================================
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (onSwipeConnect != null) {
                            // The non-null callback is captured into a local for use inside the
                            // tap handler.
                            val latestOnSwipeConnect = onSwipeConnect
                            // Keyed on Unit, so the tap detector is started once and is not
                            // restarted on later recompositions.
                            Modifier.pointerInput(Unit) {
                                // Any completed tap on the full-size overlay fires the connect
                                // callback with haptic feedback, whether the bar shows connected
                                // or disconnected.
                                detectTapGestures {
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    latestOnSwipeConnect()
                                }
                            }
                        } else {
                            // With no connect callback the overlay adds no pointer handling and
                            // the bar ignores taps.
                            Modifier
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Holds two stacked labels centered on the bar. Both read normalizedProgress, so
                // they change with every drag step.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Percentage while dragging, otherwise the connection state
                    val labelText = if (isDragging) {
                        "${(kotlin.math.abs(normalizedProgress) * 100).toInt()}%"
                    } else if (isConnected) {
                        "CONNECTED"
                    } else {
                        "DISCONNECTED"
                    }
                    // Fades as the drag progresses
                    val textAlpha = Color.White.copy(alpha = 1f - kotlin.math.abs(normalizedProgress) * 0.5f)

                    // While dragging, the label shows the progress magnitude as a whole percent.
                    // Example: 118px of 236px reads "50%" at alpha 1 - 0.5 * 0.5 = 0.75.
                    Text(
                        text = labelText,
                        color = textAlpha,
                        fontSize = (dimens.textSizeSmall.value + 2).sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    // The hint fades faster than the main label: at 50% progress its alpha is 0.5
                    // * 0.7 = 0.35, and at full progress it is 0.
                    val swipeHintColor = Color.White.copy(alpha = (1f - kotlin.math.abs(normalizedProgress)) * 0.7f) // Fade out as progress increases
                    Text(
                        text = if (isConnected) "Swipe to Disconnect" else "Swipe to Connect",
                        color = swipeHintColor,
                        fontSize = dimens.textSizeTiny,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }

        // ==========================================================================
        // 2c. DRAGGABLE FILLED KNOB
        // ==========================================================================
        if (!showKnob) {
            // Calculate knob horizontal offset
            // When off: At the start (left side)
            // When on: At the end (right side)
            val knobOffsetDp = if (isConnected) {
                // When connected the knob rests at the far end, maxOffset plus the inset, and a
                // negative drag pulls it left. Example: 236 + 4 = 240px at rest, or 140px after a
                // -100px drag.
                with(density) { (dragOffset + maxOffset + internalPaddingPx).toDp() }
            } else {
                // When disconnected the knob rests at the inset on the start side and a positive
                // drag pushes it right.
                with(density) { (dragOffset + internalPaddingPx).toDp() }
            }

            // The order of modifiers matters: the shadow is drawn before the circular clip, and
            // the scale/alpha layer comes after the background. Pointer input is last, so drags
            // are caught over the knob's laid-out bounds.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = knobOffsetDp, y = 0.dp)
                    .size(knobWidth)
                    .shadow(
                        elevation = dimens.elevationLevel3,
                        shape = CircleShape,
                        spotColor = knobShadowColor,
                    )
                    .clip(CircleShape)
                    .background(knobGradientBrush)
                    .graphicsLayer(
                        remember(isDragging) {
                            // isDragging is copied into a local, and the block is remembered by
                            // it. A new layer lambda is built only when dragging starts or stops.
                            val dragging = isDragging
                            val layerBlock: GraphicsLayerScope.() -> Unit = {
                                val layerScale = when {
                                    // The knob shrinks to 90% while held and is fully opaque. At
                                    // rest it is full size at 0.9 alpha.
                                    dragging -> 0.9f
                                    else -> 1f
                                }
                                scaleX = layerScale
                                scaleY = layerScale
                                alpha = when {
                                    dragging -> 1f
                                    else -> 0.9f
                                }
                            }
                            layerBlock
                        },
                    )
                    .pointerInput(coroutineScope, isConnected) {
                        // Each drag delta is consumed so enclosing scrollables do not also react,
                        // and the offset is clamped to the track: 0..maxOffset while disconnected,
                        // -maxOffset..0 while connected. A cancelled drag snaps straight
                        // to zero with no animation and fires no callback.
                        detectHorizontalDragGestures(
                            onDragStart = {
                                isDragging = true
                                isSwiping = true
                            },
                            onDragEnd = {
                                isDragging = false
                                isSwiping = false
                                val threshold = maxOffset * AppSizing.swipeConnectBarDragThreshold
                                if (dragOffset >= threshold) {
                                    // The clamp keeps the offset at zero or above while
                                    // disconnected and at zero or below while connected. With a
                                    // positive threshold, only the branch matching the current
                                    // state can fire.
                                    hasSwiped = true
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    // If no connect callback was given, this branch still plays
                                    // the haptic but invokes nothing.
                                    onSwipeConnect?.invoke()
                                } else if (dragOffset <= -threshold) {
                                    hasSwiped = true
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    // The disconnect callback is required, so a completed leftward
                                    // swipe always calls it.
                                    onSwipeDisconnect()
                                }
                                coroutineScope.launch {
                                    // The offset always animates back to zero, whether or not the
                                    // threshold was passed. It starts from the value at release,
                                    // which is already clamped to the track.
                                    animate(initialValue = dragOffset, targetValue = 0f) { value, _ ->
                                        dragOffset = value
                                    }
                                }
                            },
                            onDragCancel = {
                                isDragging = false
                                isSwiping = false
                                dragOffset = 0f
                            },
                            onHorizontalDrag = { change, dragAmount ->
                                change.consume()
                                dragOffset = (dragOffset + dragAmount).coerceIn(if (isConnected) -maxOffset else 0f, if (isConnected) 0f else maxOffset)
                            },
                        )
                    },
            ) {
                // A full-size inner box centers the icon inside the circular knob.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // While dragging, the arrow points the way the knob may move (back when
                    // connected, forward when disconnected). At rest the Wi-Fi icon shows the
                    // current state.
                    val icon = if (isConnected) {
                        if (isDragging) Icons.Default.ArrowBack else Icons.Default.Wifi
                    } else {
                        if (isDragging) Icons.Default.ArrowForward else Icons.Default.WifiOff
                    }

                    // The tint swaps with the drag state: when connected, the resting tint becomes
                    // the dragging tint, and when disconnected the resting gray gives way to the
                    // color that connected shows at rest.
                    val iconColor = if (isConnected) {
                        if (isDragging) Color(0xFFFF0000) else Color(0xFF00CC00) // Bright red when dragging
                    } else {
                        if (isDragging) Color(0xFF00CC00) else Color.Gray // Bright green when dragging
                    }

                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = iconColor,
                    )
                }
            }
        }
    }
}

/**
 * Varsayılan değerler.
 */
object SwipeToConnectBarDefaults {
    /** Varsayılan bar yüksekliği */
    val BarHeight = AppSizing.swipeConnectBarDefaultHeight

    /**
     * Used as the spot color of the knob's circular elevation shadow: black at 25% alpha.
     */
    val KnobShadowColor = Color.Black.copy(alpha = 0.25f)
}
