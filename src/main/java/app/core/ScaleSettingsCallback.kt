/*
 * Turns a scale value into a settings copy and reports it.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

internal class ScaleSettingsCallback(
    private val onSettingsChanged: Function1<AppSettings, Unit>,
    private val settings: AppSettings
) : (Float) -> Unit {
    /**
     * Example: 0.87 becomes 8.7, truncates to 8 and gives 0.8. A value of 1.25 clamps to 1.0.
     */
    override fun invoke(newScale: Float) {
        // Truncates to one decimal step, then clamps to 0.5..1.0.
        val scaleToStep = (((newScale * 10).toInt()).toFloat() / 10).coerceIn(0.5f, 1.0f)
        val updatedSettings = this.settings.copy(uiScalingFactor = scaleToStep)
        this.onSettingsChanged.invoke(updatedSettings)
    }
}
