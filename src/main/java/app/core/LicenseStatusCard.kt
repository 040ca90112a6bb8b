/*
 * Draws a license summary inside the caller's column. It shows a tier badge first. For PRO and
 * ADVANCED it then adds supporter details and two action buttons; for FREE it adds an upgrade
 * prompt with feature chips. The tier picks the badge icon, its tint and the title color, while
 * tierState.isVerySmallScreen (held as actionColor) shrinks spacing, icon size, font sizes and
 * button labels. All sizes come from dimens and all font sizes from colors. The three callbacks
 * are only invoked from button clicks, never during composition.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier

class LicenseStatusCard(
    private val dimens: UiDimensions,
    private val tierState: ScreenSizeInfo,
    private val info: LicenseInfo,
    private val colors: TextStyles,
    private val onUpgrade: () -> Unit,
    private val onManage: () -> Unit,
    private val onSupport: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This is a Boolean, not a color; when true, the compact variants below are chosen: tiny
        // spacing, small icon and body-size title.
        val actionColor = tierState.isVerySmallScreen

        // FREE gets a neutral secondary tint; paid tiers use their own accent, so icon and title
        // share one color.
        val iconTint = when (info.tier) {
            LicenseTier.FREE -> CompatibilityColors.TextSecondary
            LicenseTier.PRO -> CompatibilityColors.ProAccent
            LicenseTier.ADVANCED -> CompatibilityColors.AdvancedAccent
        }

        // Differs from iconTint only for FREE, where the title uses the primary text color instead
        // of the secondary one.
        val textcolor = when (info.tier) {
            LicenseTier.FREE -> CompatibilityColors.TextPrimary
            LicenseTier.PRO -> CompatibilityColors.ProAccent
            LicenseTier.ADVANCED -> CompatibilityColors.AdvancedAccent
        }

        Column (
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.paddingMedium),
            verticalArrangement = Arrangement.spacedBy(dimens.paddingSmall),
            horizontalAlignment = Alignment.Start
        ) {
            // Tier Badge
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(if (actionColor) dimens.paddingTiny else dimens.paddingSmall)
            ) {
                // Lock marks the FREE tier and Star any paid tier; with a null contentDescription,
                // accessibility services skip the icon and only the tier name beside it is read.
                Icon(
                    imageVector = if (info.tier == LicenseTier.FREE) Icons.Default.Lock else Icons.Default.Star,
                    contentDescription = null,
                    modifier = Modifier.size(if (actionColor) dimens.iconSmall else dimens.iconMedium),
                    tint = iconTint
                )

                // maxLines = 1 keeps a long tierDisplayName from wrapping and growing the badge
                // row.
                Text(
                    text = info.tierDisplayName,
                    color = textcolor,
                    fontSize = if (actionColor) colors.bodySize else colors.titleSize,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }

            // Show this only for non FREE tiers
            if (info.tier != LicenseTier.FREE) {

                Column(
                    verticalArrangement = Arrangement.spacedBy(dimens.paddingTiny),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Supporter name if available
                    val supporterName = info.supporterName
                    // A null supporterName falls back to a generic thank-you line; both variants
                    // share the same color, size and weight.
                    if (supporterName != null) {
                        Text(
                            text = "Thank you, $supporterName! ",
                            color = CompatibilityColors.TextPrimary,
                            fontSize = colors.bodySize,
                            fontWeight = FontWeight.SemiBold
                        )
                    } else {
                        Text(
                            text = "Thank you for your support! ",
                            color = CompatibilityColors.TextPrimary,
                            fontSize = colors.bodySize,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    // Show activation info if available

                    val activationDate = info.activationDate
                    // The activation line is left out entirely when activationDate is null;
                    // otherwise the value's string form is shown unchanged.
                    if (activationDate != null) {
                        Text(
                            text = "Activated: $activationDate",
                            color = CompatibilityColors.TextSecondary,
                            fontSize = colors.captionSize
                        )
                    }

                    // Feature summary
                    val featureSummary = when (info.tier) {
                        // Profile counts are fixed text per tier; only the device count comes from
                        // info, e.g. maxDevices 3 on PRO gives "5 profiles, 3 devices".
                        LicenseTier.PRO -> "5 profiles, ${info.maxDevices} devices"
                        LicenseTier.ADVANCED -> "10 profiles, ${info.maxDevices} devices + advanced features"
                        else -> ""
                    }

                    Text(
                        text = featureSummary,
                        color = CompatibilityColors.TextSecondary,
                        fontSize = colors.captionSize,
                        fontWeight = FontWeight.Medium
                    )

                    // Button labels drop one size step on very small screens: caption size instead
                    // of body size.
                    val labelFontSize = if (actionColor) colors.captionSize else colors.bodySize

                    // Keyed on tier, so the accent is looked up again only when the tier changes
                    // between compositions.
                    val refreshColor = remember(info.tier) {
                        when (info.tier) {
                            LicenseTier.ADVANCED -> CompatibilityColors.AdvancedAccent
                            LicenseTier.PRO -> CompatibilityColors.ProAccent
                            else -> CompatibilityColors.AdvancedAccent
                        }
                    }


                    // The tier accent becomes the content color of the text buttons, so both
                    // button labels match the badge color.
                    val textButtonColors = ButtonDefaults.textButtonColors(
                        contentColor = refreshColor
                    )
                    val buttonColors = remember(refreshColor) { textButtonColors }

                    // The same value sets the gap between the two buttons and each button's
                    // horizontal and vertical content padding.
                    val padding = if (actionColor) dimens.paddingTiny else dimens.paddingSmall

                    // Both buttons get weight(1f), splitting the width left after spacing equally;
                    // maxLines = 1 keeps each label on a single line.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(padding)
                    ) {
                        // The first button calls onUpgrade; its label is "Devices" on very small
                        // screens and "Manage Devices" otherwise.
                        renmeDorTextButton(
                            onClick = onUpgrade,
                            modifier = Modifier.weight(1f),
                            colors = buttonColors,
                            contentPadding = PaddingValues(padding, padding)
                        ) { Text(if (tierState.isVerySmallScreen) "Devices" else "Manage Devices", fontSize = labelFontSize, fontWeight = FontWeight.SemiBold, maxLines = 1) }
                        // The second button calls onManage and shows "Refresh" or "Refresh
                        // License" depending on screen size.
                        renmeDorTextButton(
                            onClick = onManage,
                            modifier = Modifier.weight(1f),
                            colors = buttonColors,
                            contentPadding = PaddingValues(padding, padding)
                        ) { Text(if (tierState.isVerySmallScreen) "Refresh" else "Refresh License", fontSize = labelFontSize, fontWeight = FontWeight.SemiBold, maxLines = 1) }
                    }
                }

            } else {
                // FREE tier: Show upgrade prompt
                Column(
                    verticalArrangement = Arrangement.spacedBy(dimens.paddingMedium),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Line height is 1.4 times the body size, e.g. a 14.sp body gives 19.6.sp,
                    // which spaces out the prompt when it wraps.
                    Text(
                        text = "Unlock more profiles and features by supporting development",
                        color = CompatibilityColors.TextSecondary,
                        fontSize = colors.bodySize,
                        lineHeight = colors.bodySize * 1.4f
                    )

                    // This is a full-width filled button with the PRO accent as container color;
                    // its label is built by UnlockProButtonLabel and applied with the content
                    // lambda's receiver.
                    renmeDorButton(
                        onClick = onSupport,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = CompatibilityColors.ProAccent
                        )
                    ) { UnlockProButtonLabel(colors, dimens)(this) }

                    // Feature comparison chips
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // SpaceEvenly puts equal gaps around both chips; each chip uses the same
                        // accent as that tier's badge.
                        FeatureChip(text = "Pro: 5 profiles", color = CompatibilityColors.ProAccent)
                        FeatureChip(text = "Advanced: 10 profiles", color = CompatibilityColors.AdvancedAccent)
                    }
                }
            }
        }
    }
}
