/*
 * Draws the body of a battery optimization prompt: a warning icon, a title, an explanation, three
 * benefit lines and a row with a skip button and an enable button. The class holds the scroll
 * state, sizes, text styles, callbacks and focus requester, and its invoke operator emits the
 * layout inside whichever card calls it. The buttons only forward to onDismiss or onConfirm, and
 * the caller decides what happens next.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryAlert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.core.BatteryOptimizationComponents.BenefitItem

/**
 * Sizes, styles and callbacks are fixed at construction, so changing them takes a new instance;
 * theme colors are still read on each recomposition.
 */
internal class BatteryOptimizationCardContent(
    private val scrollState: ScrollState,
    private val dimensions: UiDimensions,
    private val isCompact: Boolean,
    private val colors: TextStyles,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val focusRequester: FocusRequester
) {
    // Content of the dialog's card; the card scope itself is not used.
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The scroll state belongs to the caller, so the scroll position lasts as long as the
        // caller keeps that state. verticalScroll lets the whole prompt be reached on screens too
        // short to fit it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(dimensions.paddingLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Non-compact layouts enlarge the icon by half. With iconXL at 48dp the icon is 72dp,
            // while compact stays at 48dp.
            Icon(
                imageVector = Icons.Filled.BatteryAlert,
                contentDescription = "Battery Optimization",
                modifier = Modifier.size(if (isCompact) dimensions.iconXL else dimensions.iconXL * 1.5f),
                tint = AppColors.warning
            )

            Spacer(modifier = Modifier.height(dimensions.paddingMedium))

            Text(
                text = "Maintain Reliable Connection",
                fontSize = colors.titleFontSize,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimensions.paddingMedium))

            // A 14sp body font gives 21sp lines.
            Text(
                text = "RenmeDor requires battery optimization exemption to maintain a stable connection 24/7.",
                fontSize = colors.bodyFontSize,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                lineHeight = colors.bodyFontSize * 1.5
            )

            Spacer(modifier = Modifier.height(dimensions.paddingSmall))

            // This inner column aligns the benefit lines to the start edge, while the outer column
            // centers everything else. Each BenefitItem gets the same dimensions and text styles
            // as the rest of the card.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BenefitItem(
                    text = "Connection stays active when screen is off",
                    uiDimensions = dimensions,
                    textStyles = colors
                )
                BenefitItem(
                    text = "Receive all calls and transmissions",
                    uiDimensions = dimensions,
                    textStyles = colors
                )
                BenefitItem(
                    text = "Auto-reconnect works in background",
                    uiDimensions = dimensions,
                    textStyles = colors
                )
            }

            Spacer(modifier = Modifier.height(dimensions.paddingLarge))

            // Both buttons take weight 1, so they share the width left after spacing equally. A
            // 300dp row with 12dp spacing gives each button 144dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimensions.paddingMedium),
                verticalAlignment = Alignment.Top
            ) {
                val outlinedColors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Skip calls onDismiss in muted outlined colors. Its label object is built from
                // the text styles and invoked with the content lambda's receiver.
                renmeDorOutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1.0f),
                    colors = outlinedColors,
                    content = {
                        SkipButtonLabel(colors)(this)
                    }
                )
                val buttonColors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = Color.Black
                )
                // Enable calls onConfirm with an accent fill and black text. It is the only button
                // handed the focus requester.
                renmeDorButton(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1.0f),
                    colors = buttonColors,
                    focusRequester = focusRequester,
                    content = {
                        BatteryOptimizationEnableButton(colors)(this)
                    }
                )
            }
        }
    }
}
