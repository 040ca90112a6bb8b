/*
 * Draws the radio status card, its level meters and a self-shrinking text label in Jetpack
 * Compose. StatusCard reads the screen size and orientation to choose corner radius, padding,
 * spacing and width. It tints the card by receive or transmit state and passes every content
 * parameter unchanged to StatusCardContent. It then overlays a QSO timer badge on the card, and
 * the badge pulses while the time-out warning is set. IsolatedVUMeters stacks two VUMeterRow rows,
 * RX and MIC, and each row draws a VUMeter beside a label and a peak readout in dB. AutoSizeText
 * shrinks its font across repeated layout passes until one line fits.
 */
@file:JvmName("StatusCardViews")
package app.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmedor.android.network.ConnectionState as NetworkStatus
import com.renmedor.android.data.model.MonitoredTalkgroup
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * The card and the timer badge are siblings in one Box, so the badge is drawn over the card and
 * takes no layout space inside it. The -60 level and peak defaults match the floor that
 * IsolatedVUMeters feeds to an idle MIC row.
 */
@Composable
fun StatusCard(
    localCallsign: String,
    profileName: String,
    talkgroup: String,
    talkgroupName: String = "",
    monitoredTalkgroups: List<MonitoredTalkgroup> = emptyList(),
    receiving: Boolean,
    transmitting: Boolean,
    currentTalker: String,
    qsoSeconds: Int = 0,
    rxLevel: Float = -60f,
    rxPeak: Float = -60f,
    micLevel: Float = -60f,
    micPeak: Float = -60f,
    totWarning: Boolean = false,
    connectionState: ConnectionState = ConnectionState.DISCONNECTED,
    statusCode: String = "",
    textScale: Int = 0,
    networkStatus: NetworkStatus = NetworkStatus.Idle.INSTANCE,
    compact: Boolean = true,
    lastRx: LastRxInfo? = null,
    talkgroupId: String? = null,
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    onDrag: () -> Unit = {},
    firstFocusRequester: FocusRequester? = null,
    secondFocusRequester: FocusRequester? = null,
    thirdFocusRequester: FocusRequester? = null,
    modifier: Modifier = Modifier
) {
    val screenScale = ScreenMetrics.scaleFactor()
    val styles = rememberTextSizes()
    val dimens = rememberUIDimensions()
    val isLandscape = ScreenMetrics.isLandscape()
    val configuration = LocalConfiguration.current
    // A portrait screen is small unless it is at least 700dp tall and 370dp wide. For example,
    // 360x800 is small because its width is under 370, while 400x720 is not small. Landscape is
    // never small.
    val isSmallScreen = !((configuration.screenHeightDp >= 700 && configuration.screenWidthDp >= 370) || isLandscape)
    // Compact layout covers both landscape and small portrait screens. It sets the badge offset,
    // corner, border and font sizes, and it is also handed to StatusCardContent.
    val isCompactLayout = isLandscape || isSmallScreen

    // Landscape is tested before small screen, so a landscape device always gets the smallest
    // corner, padding and zero section spacing whatever its size.
    val cornerRadius = if (isLandscape) {
        dimens.cornerSmall
    } else if (isSmallScreen) {
        dimens.cornerMedium
    } else {
        dimens.cornerLarge
    }
    val cardPadding = if (isLandscape) dimens.spacingTiny else if (isSmallScreen) dimens.spacingMedium else dimens.spacingLarge
    val sectionSpacing = if (isLandscape) {
        0.dp
    } else if (isSmallScreen) {
        dimens.spacingSmall
    } else {
        dimens.spacingLarge
    }

    // One full sine period per second while the time-out warning is active
    val pulsePhase = if (totWarning) {
        // This transition is created only inside the totWarning branch. Turning the warning off
        // removes it from composition, and turning it back on starts a fresh one at phase 0.
        rememberInfiniteTransition(label = "tot_pulse").animateFloat(
            initialValue = 0f,
            targetValue = (2 * PI).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "tot_animation"
        ).value
    } else {
        0f
    }
    // Taking abs of the sine gives two brightness peaks per second and keeps alpha between 0.6 and
    // 1.0. For example, phase pi/2 gives 1.0 and phase pi gives 0.6.
    val pulseAlpha = if (totWarning) abs(sin(pulsePhase)) * 0.4f + 0.6f else 1f

    // Receiving is tested first, so a card that is both receiving and transmitting gets the
    // receive tint. The connected and fallback branches both give the plain surface colour.
    val containerColor = if (receiving) {
        ReceiveAccent.copy(alpha = 0.2f)
    } else if (transmitting) {
        TransmitAccent.copy(alpha = 0.2f)
    } else if (connectionState == ConnectionState.CONNECTED) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.surface
    }

    // In landscape the card takes 75% of the available width, and the Box's centre alignment keeps
    // that narrower card centred.
    val widthModifier = if (isLandscape) {
        Modifier.fillMaxWidth(0.75f)
    } else {
        Modifier.fillMaxWidth()
    }

    Box(
        modifier = modifier.then(widthModifier),
        contentAlignment = if (isLandscape) Alignment.Center else Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isLandscape) {
                        Modifier
                    } else {
                        // The minimum height applies only in portrait: 160dp on small screens and
                        // 200dp otherwise. Landscape cards size to their content.
                        Modifier.defaultMinSize(minHeight = (if (isSmallScreen) 160 else 200).dp)
                    }
                )
                .then(
                    if (!receiving && !transmitting) {
                        Modifier.shadow(
                            elevation = dimens.elevationHigh,
                            shape = RoundedCornerShape(cornerRadius),
                            spotColor = Color.Black.copy(alpha = 0.1f)
                        )
                    } else {
                        Modifier
                    }
                )
                // Draw the card in its own layer
                .graphicsLayer { },
            shape = RoundedCornerShape(cornerRadius),
            colors = CardDefaults.cardColors(containerColor = containerColor)
        ) {
            // Every text, level, focus and callback argument is forwarded here unchanged.
            // StatusCard itself only decides the card's frame, colour and badge.
            StatusCardContent(
                cardPadding = cardPadding,
                sectionSpacing = sectionSpacing,
                isLandscape = isLandscape,
                dimens = dimens,
                isCompactLayout = isCompactLayout,
                screenScale = screenScale,
                connectionState = connectionState,
                monitoredTalkgroups = monitoredTalkgroups,
                rxLevel = rxLevel,
                rxPeak = rxPeak,
                micLevel = micLevel,
                micPeak = micPeak,
                transmitting = transmitting,
                receiving = receiving,
                styles = styles,
                profileName = profileName,
                localCallsign = localCallsign,
                talkgroupName = talkgroupName,
                talkgroup = talkgroup,
                firstFocusRequester = firstFocusRequester,
                onFirstClick = onFirstClick,
                secondFocusRequester = secondFocusRequester,
                onSecondClick = onSecondClick,
                networkStatus = networkStatus,
                textScale = textScale,
                compact = compact,
                lastRx = lastRx,
                talkgroupId = talkgroupId,
                currentTalker = currentTalker,
                statusCode = statusCode,
                thirdFocusRequester = thirdFocusRequester,
                onDrag = onDrag
            )
        }

        // QSO timer badge in the top-right corner while receiving or transmitting
        if ((transmitting || receiving) && qsoSeconds > 0) {
            // The badge shows only once qsoSeconds is above zero, so it stays hidden during the
            // first second of a QSO even while active.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = (if (isCompactLayout) 36 else 44).dp + cardPadding,
                        end = cardPadding
                    )
                    .clip(RoundedCornerShape(if (isCompactLayout) dimens.cornerMedium else dimens.cornerLarge))
                    .background(
                        if (totWarning) {
                            Color.Red.copy(alpha = 0.6f)
                        } else {
                            TimerAccent.copy(alpha = 0.25f)
                        }
                    )
                    .graphicsLayer {
                        alpha = if (totWarning) pulseAlpha else 1f
                    }
                    .border(
                        if (isCompactLayout) dimens.borderThin else dimens.borderThick,
                        if (totWarning) Color.Red else TimerAccent,
                        RoundedCornerShape(if (isCompactLayout) dimens.cornerMedium else dimens.cornerLarge)
                    )
                    .shadow(
                        elevation = if (totWarning) dimens.elevationHigh else dimens.elevationLow,
                        shape = RoundedCornerShape(if (isCompactLayout) dimens.cornerMedium else dimens.cornerLarge),
                        spotColor = if (totWarning) Color.Red else TimerAccent
                    )
                    .padding(
                        horizontal = if (isCompactLayout) dimens.spacingMedium else dimens.spacingLarge,
                        vertical = dimens.spacingSmall
                    )
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "QSO:",
                        color = if (totWarning) Color.White else TimerAccent,
                        fontSize = if (isCompactLayout) styles.sizeSmall else styles.sizeMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Whole minutes and leftover seconds are used, and minutes never wrap into
                    // hours. For example, 125 gives "2:05" and 3725 gives "62:05".
                    val minutes = qsoSeconds / 60
                    val seconds = qsoSeconds % 60
                    Text(
                        text = "%d:%02d".format(minutes, seconds),
                        color = if (totWarning) Color.White else TimerAccent,
                        fontSize = if (isCompactLayout) styles.sizeMedium else styles.sizeLarge,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }
        }
    }
}

@Composable
fun VUMeterRow(
    label: String,
    level: Float,
    peak: Float,
    active: Boolean,
    scale: Float,
    styles: TextStyles
) {
    val dimens = rememberUIDimensions()
    val configuration = LocalConfiguration.current
    // A screen counts as tiny only when both conditions hold: under 450dp tall and under 360dp
    // wide. A 440x400 screen is therefore not tiny.
    val isTinyScreen = configuration.screenHeightDp < 450 && configuration.screenWidthDp < 360

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // On tiny screens the label is scaled to 85% by reading the raw value and rebuilding it as
        // sp. For example, a 12sp label becomes 10.2sp.
        val labelFontSize = if (isTinyScreen) (styles.meterLabel.value * 0.85f).sp else styles.meterLabel
        Text(
            text = label,
            modifier = Modifier.width(30.dp * scale),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = labelFontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            softWrap = false,
            maxLines = 1
        )
        // The meter fills whatever width the fixed-width label and readout leave over. Its height
        // is 16dp or 22dp, multiplied by scale.
        Box(
            modifier = Modifier
                .weight(1f)
                .height((if (isTinyScreen) 16 else 22).dp * scale)
        ) {
            VUMeter("", level, peak, active, Modifier.fillMaxSize())
        }
        // The readout stays "--" unless the row is active and the level is not below -900. The
        // number shown is the peak, while the level only decides whether a number appears at all.
        var dbText = "--"
        if (isTinyScreen) {
            // Levels below -900 mean there is no signal to show
            if (!(level < -900f) && active) {
                // On tiny screens the unit is joined to the number in one text, so a peak of -12.4
                // shows as "-12dB".
                dbText = "%.0fdB".format(peak)
            }
            Text(
                text = dbText,
                modifier = Modifier.width(45.dp * scale),
                color = if (active) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                },
                fontSize = styles.meterCompact,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.End,
                softWrap = false,
                maxLines = 1
            )
        } else {
            // The number and the unit sit in a fixed 55dp-times-scale box, so the meter's width
            // does not change as the digits change.
            Row(
                modifier = Modifier.width(55.dp * scale),
                horizontalArrangement = Arrangement.spacedBy(dimens.spacingTiny),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!(level < -900f) && active) {
                    // Here the number carries no unit because "dB" is drawn as a separate text.
                    // For example, a peak of -12.4 shows as "-12".
                    dbText = "%.0f".format(peak)
                }
                Text(
                    text = dbText,
                    modifier = Modifier.width(35.dp * scale),
                    color = if (active) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    fontSize = styles.meterLabel,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                Text(
                    text = "dB",
                    modifier = Modifier.width(20.dp * scale),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = styles.meterUnit,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

@Composable
@JvmName("AutoSizeText")
fun AutoSizeText(
    text: String,
    fontSize: TextUnit,
    minFontSize: TextUnit = 10.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = Color.Black,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier
) {
    // The size is remembered per text value. New text restarts at the given fontSize, but changing
    // only fontSize while the text stays the same keeps the shrunk size.
    val fontSizeState = remember(text) { mutableStateOf(fontSize) }
    rememberTextMeasurer()
    Box(modifier = modifier) {
        Text(
            text = text,
            color = color,
            fontSize = fontSizeState.value,
            fontWeight = fontWeight,
            textAlign = textAlign,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { result ->
                // Shrink the text step by step until it fits, but not below the minimum size
                if (result.didOverflowWidth && fontSizeState.value.value > minFontSize.value) {
                    // Each shrink changes state, which recomposes and lays the text out again
                    // until it fits or reaches the minimum. The check runs before shrinking, so
                    // the final size can land up to 10% below the minimum. For example, 10.5sp
                    // with a 10sp minimum becomes 9.45sp.
                    fontSizeState.value = (fontSizeState.value.value * 0.9f).sp
                }
            }
        )
    }
}

@Composable
fun IsolatedVUMeters(
    rxLevel: Float,
    rxPeak: Float,
    micLevel: Float,
    micPeak: Float,
    active: Boolean,
    transmitting: Boolean,
    compact: Boolean,
    scale: Float,
    styles: TextStyles
) {
    Column(
        // Own layer so meter redraws stay isolated from the rest of the card
        modifier = Modifier.graphicsLayer { },
        verticalArrangement = Arrangement.spacedBy(
            (if (compact) 4.sp * scale * 0.5f else 7.sp * scale * 0.5f).value.dp
        )
    ) {
        // The RX row's active state comes straight from the caller, independent of transmitting.
        VUMeterRow("RX", rxLevel, rxPeak, active, scale, styles)
        // When not transmitting, the MIC row gets -60 for level and peak and is marked inactive.
        // The meter then sits at the same floor as StatusCard's defaults, and the readout shows
        // "--".
        VUMeterRow(
            "MIC",
            if (transmitting) micLevel else -60f,
            if (transmitting) micPeak else -60f,
            transmitting,
            scale,
            styles
        )
    }
}
