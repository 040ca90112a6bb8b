/*
 * Compose pieces for a battery optimization prompt. The dialog composable collects dimensions,
 * text sizes, scroll state, a compact-screen flag and a focus requester. It passes them to
 * BatteryOptimizationDialogContent inside a platform Dialog. BenefitItem draws one bullet row: an
 * accent dot, a spacer and body text.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.window.Dialog

internal object BatteryOptimizationComponents {

    @Composable
    fun BatteryOptimizationDialog(
        onEnableClick: () -> Unit,
        onDismiss: () -> Unit
    ) {
        val uiDimensions = rememberUIDimensions()
        val textStyles = rememberTextSizes()
        val scrollState = rememberScrollState()

        // Monitor screen configuration for dynamic sizing
        val configuration = LocalConfiguration.current
        // Compact needs both limits at once. A 400×400dp screen is not compact because its width
        // is not below 360. The result is passed on as dismissible.
        val isCompact = configuration.screenHeightDp < 450 && configuration.screenWidthDp < 360

        // Remembering keeps one requester across recompositions, so the effect below and the
        // dialog content act on the same instance.
        val focusRequester = remember { FocusRequester() }
        // The Unit key runs the delayed focus request only once, when the dialog first enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            DelayedFocusRequest(focusRequester)
        }

        // Both an outside or back dismissal and the content's own dismiss request lead to the same
        // onDismiss callback.
        Dialog(onDismissRequest = onDismiss) {
            BatteryOptimizationDialogContent(
                dimens = uiDimensions,
                onDismissRequest = onDismiss,
                scrollState = scrollState,
                dismissible = isCompact,
                colors = textStyles,
                onConfirm = onEnableClick,
                focusRequester = focusRequester
            )
        }
    }

    @Composable
    fun BenefitItem(
        text: String,
        uiDimensions: UiDimensions,
        textStyles: TextStyles
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = uiDimensions.paddingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A square of paddingSmall side with a corner radius of half that side, so it renders
            // as a circular dot.
            Box(
                modifier = Modifier
                    .size(uiDimensions.paddingSmall)
                    .background(
                        color = AppColors.accent,
                        shape = RoundedCornerShape(uiDimensions.paddingSmall / 2)
                    )
            )

            Spacer(modifier = Modifier.width(uiDimensions.paddingMedium))

            // The line height is 1.4 times the body size, so 14sp text gets 19.6sp lines.
            Text(
                text = text,
                fontSize = textStyles.bodySize,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = textStyles.bodySize * 1.4
            )
        }

    }

}
