package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo

/**
 * Renders the device count against the licence limit as centred, semi-bold text with medium
 * padding.
 */
class DeviceManagementContent(
    val devices: List<DeviceInfo>,
    val license: LicenseInfo,
    val colorScheme: TextStyles,
    val layout: UiDimensions,
) {
    @Composable
    operator fun invoke() {
        // The list and licence are read afresh on each composition, so the count reflects the
        // list's current size.
        val list = this.devices
        val licenseInfo = this.license
        // For example, 3 devices with a limit of 5 reads "3 / 5 devices". A list over the
        // limit also gets the limit colour.
        val str = "${list.size} / ${licenseInfo.maxDevices} devices"
        val bodySize = this.colorScheme.bodySize
        val semiBold = FontWeight.SemiBold
        // highlight the count once the licence limit is reached
        val j = if (list.size >= licenseInfo.maxDevices) AppColors.LIMIT_REACHED else AppColors.LIMIT_AVAILABLE
        Text(str, Modifier.padding(this.layout.paddingMedium), j, bodySize, fontWeight = semiBold, textAlign = TextAlign.Center)
    }
}
