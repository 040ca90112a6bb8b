package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.data.model.AppSettings

/** Title of the splash's licence welcome dialog: the tier that was just activated. */
@Composable
fun SplashWelcomeTitle(settings: AppSettings) {
    Text(text = "Welcome to RenmeDor ${settings.licenseInfo.tier.name.lowercase().replaceFirstChar { it.uppercase() }}", fontWeight = FontWeight.Bold)
}
