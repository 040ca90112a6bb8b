/*
 * Two settings cards whose values are read from the platform during composition. SystemInfoSection
 * reads the configuration, display metrics and Build fields each time it composes. AboutSection
 * looks up the package version once per context and builds its click actions as they are tapped.
 */
package app.core

import android.os.Build
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** SYSTEM INFO: device model, screen resolution, Android release and the primary ABI. */
@Composable
fun SystemInfoSection() {
    val configuration = LocalConfiguration.current
    val metrics = LocalContext.current.resources.displayMetrics
    // Pixel size comes from the display metrics and density from the configuration, giving text
    // such as "1080 x 2400 (420 dpi)".
    val resolution = "${metrics.widthPixels} x ${metrics.heightPixels} (${configuration.densityDpi} dpi)"
    SettingsCard {
        // An empty SUPPORTED_ABIS array shows "unknown" as the ABI; the card content is invoked
        // directly in the settings card's scope.
        SystemInfoCard(
            "${Build.MANUFACTURER} ${Build.MODEL}",
            resolution,
            "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            Build.SUPPORTED_ABIS.firstOrNull() ?: "unknown"
        ).invoke(this, currentComposer, 0)
    }
}

/** ABOUT: the app's version, the author's station page and the support mail address. */
@Composable
fun AboutSection() {
    val context = LocalContext.current
    // Keyed on context, so the package lookup reruns only when the context changes; an exception
    // or a null versionName shows "unknown".
    val version = remember(context) {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "unknown"
    }
    SettingsCard {
        SettingsItem(icon = Icons.Default.Info, label = "Version", subtitle = version)
        SettingsDivider()
        // The action object is created at each click with the current context, not kept between
        // clicks.
        SettingsItem(icon = Icons.Default.Person, label = "Author", subtitle = "N0CALL", showChevron = true,
            onClick = { OpenProfileAction(context).invoke() })
        SettingsDivider()
        SettingsItem(icon = Icons.Default.Email, label = "Contact", subtitle = "support@mail.example", showChevron = true,
            onClick = { MailIntentLauncher(context).invoke() })
    }
}
