package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.data.model.AppSettings

/**
 * Composable body for the license message. It lays out a column: a thanks line, a spacer, then
 * tier, profile and device lines.
 */
class SplashLicenseContent(val settings: AppSettings, val colors: TextStyles, val dimens: UiDimensions) {
    @Composable
    operator fun invoke() {
        Column {
            // With a supporter name the line reads "Thank you, <name>! ...". Without one it reads
            // "Thank you! ...".
            val nameSuffix = settings.licenseInfo.supporterName?.let { ", $it" } ?: ""
            Text("Thank you" + nameSuffix + "! Your license has been activated successfully.", fontSize = colors.titleStyle)
            // Medium padding separates the thanks line from the license details below it.
            Spacer(Modifier.height(dimens.paddingMedium))
            Text("Tier: " + settings.licenseInfo.tierDisplayName, fontSize = colors.titleStyle, fontWeight = FontWeight.SemiBold)
            Text("Profiles: Up to " + settings.licenseInfo.tier.maxProfiles, fontSize = colors.bodyStyle)
            Text("Devices: " + settings.licenseInfo.deviceLimit, fontSize = colors.bodyStyle)
        }
    }
}
