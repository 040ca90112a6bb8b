/*
 * Settings transform that copies its input with voice enhancement set to the flag fixed at
 * construction.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

internal class AppSettingsFlagUpdater(
    private val boostEnabled: Boolean
) : (AppSettings) -> AppSettings {
    override fun invoke(current: AppSettings): AppSettings = current.copy(
        voiceEnhancementEnabled = boostEnabled
    )
}
