/*
 * Composes the startup screen: a centered logo with an optional license-tier label, two text lines
 * at the bottom, and a welcome dialog. Sizes switch on a compact check of the screen's dp
 * dimensions, and the tier label's font scales against a 428 x 926 dp reference. A one-time
 * launched effect hands the license welcome launcher the settings, the view model, the completion
 * callback and the flag that controls the dialog, which is drawn last, over the rest.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.viewmodel.SettingsViewModel

/**
 * SplashScreen - Screen shown when the app starts
 * Displays the application logo and information
 */
@Composable
fun SplashScreen(
    settings: AppSettings = AppSettings(),
    settingsViewModel: SettingsViewModel? = null,
    onSplashComplete: () -> Unit = {}
) {
    // Remembered across recompositions; setting it to true makes the AlertDialog at the end of
    // this function appear.
    val showPremiumWelcome = remember { mutableStateOf(false) }
    val dimensions = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    val configuration = LocalConfiguration.current

    // Detect compact devices
    val isCompact = configuration.screenHeightDp < 450 && configuration.screenWidthDp < 360

    // Calculate adaptive logo size based on screen size
    val logoScale = if (isCompact) {
        // Compact screens get the larger 2.5 scale. Compact needs height under 450 and width under
        // 360 dp, so 320 x 440 qualifies and 320 x 640 does not.
        2.5f  // Larger scale on compact devices
    } else {
        2.0f
    }

    // Calculate adaptive font size for "Pro" / "Advanced" text
    // For compact devices, use fixed sizes
    val proTextSize = if (isCompact) {
        // Fixed sizes on compact devices
        when {
            // Because logoScale is 2.5 on compact screens, this branch gives 48.
            logoScale > 2.0f -> 48f
            logoScale > 1.5f -> 36f
            else -> 24f
        }
    } else {
        // For normal devices, scale based on both logo scale and screen width
        val widthFactor = when {
            // Narrow screens shrink the label further: 339 dp gives 0.75, 360 dp gives 0.85, and
            // 380 dp and up keeps 1.
            configuration.screenWidthDp < 340 -> 0.75f
            configuration.screenWidthDp < 380 -> 0.85f
            else -> 1f
        }

        val screenWidth = configuration.screenWidthDp.toFloat()
        val screenHeight = configuration.screenHeightDp.toFloat()
        val referenceWidth = 428f
        val referenceHeight = 926f
        val widthRatio = screenWidth / referenceWidth
        val heightRatio = screenHeight / referenceHeight
        // The smaller ratio wins, so the label fits whichever side is tighter relative to the
        // reference.
        val adaptiveFactor = minOf(widthRatio, heightRatio)

        // Example for 360 x 780 dp: the ratios are 0.841 and 0.842, so the factor is 0.841, and
        // 0.841 x 0.85 x 2.0 x 24 x 1.4 gives about 48 sp.
        adaptiveFactor * (widthFactor * logoScale) * 24f * 1.4f
    }

    // Check license and show welcome on startup
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the splash enters composition, not again on
        // recompositions.
        LicenseWelcomeLauncher.showWelcomeDialogIfNeeded(settings, settingsViewModel, onSplashComplete, showPremiumWelcome)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Application logo
            RenmeDorLogo(
                tier = LicenseTier.FREE,
                scale = logoScale
            )

            // Display license tier for Pro/Advanced
            if (settings.licenseInfo.tier != LicenseTier.FREE) {
                // Shown only for non-FREE tiers; the logo itself is always drawn with the FREE
                // tier.
                Spacer(modifier = Modifier.height(if (isCompact) dimensions.paddingSmall else dimensions.paddingMedium))
                Text(
                    text = when (settings.licenseInfo.tier) {
                        LicenseTier.PRO -> "Pro"
                        LicenseTier.ADVANCED -> "Advanced"
                        else -> ""
                    },
                    fontSize = proTextSize.sp,
                    color = Color(0xFFFF9900), // Orange
                    fontWeight = FontWeight.Black
                )
            }

            // Trailing space below the logo lifts the centered group upward, and it is doubled on
            // non-compact screens.
            Spacer(modifier = Modifier.height(if (isCompact) dimensions.paddingXXL else dimensions.paddingXXL * 2))
        }

        // This second column is laid over the first inside the Box and pinned to the bottom
        // center.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = if (isCompact) dimensions.paddingXL else dimensions.paddingXXL * 2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Version information
            Text(
                text = "Version 2.0.2",
                fontSize = if (isCompact) textSizes.versionSizeCompact else textSizes.versionSize,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Normal
            )

            Spacer(modifier = Modifier.height(dimensions.paddingSmall))

            // Copyright information
            Text(
                text = "Copyright © N0CALL",
                fontSize = if (isCompact) textSizes.copyrightSizeCompact else textSizes.copyrightSize,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Normal
            )
        }
    }

    // Display premium license welcome popup
    if (showPremiumWelcome.value) {
        // Drawn after the Box so it sits above it. The empty dismiss handler leaves
        // showPremiumWelcome true on back presses or outside taps, and the confirm content
        // receives that flag together with onSplashComplete.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                SplashEffectLambda(showPremiumWelcome, onSplashComplete)()
            },
            title = {
                SplashWelcomeTitle(settings)
            },
            text = {
                SplashLicenseContent(settings, textSizes, dimensions)()
            }
        )
    }
}
