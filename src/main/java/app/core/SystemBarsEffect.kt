/*
 * Matches the status and navigation bars to the theme. Both bars get the scheme's background
 * colour, and their icon appearance follows isDark.
 */
package app.core

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsEffect(
    private val view: View,
    private val colorScheme: ColorScheme,
    private val isDark: Boolean
) : () -> Unit {
    override fun invoke() {
        // The view's context must be an Activity; any other context makes this cast throw.
        val window = (view.context as Activity).window
        window.statusBarColor = colorScheme.background.toArgb()
        window.navigationBarColor = colorScheme.background.toArgb()
        val controller = WindowInsetsControllerCompat(window, view)
        // A light appearance means dark icons, so it is chosen only when the theme is not dark.
        controller.isAppearanceLightStatusBars = !isDark
        controller.isAppearanceLightNavigationBars = !isDark
    }
}
