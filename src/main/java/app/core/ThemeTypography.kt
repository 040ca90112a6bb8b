package app.core

import androidx.compose.material3.Typography

/** The app's Material type scale, which RenmeDorTheme hands to MaterialTheme: Material's own defaults. */
object ThemeTypography {
    val Typography = Typography()
}
