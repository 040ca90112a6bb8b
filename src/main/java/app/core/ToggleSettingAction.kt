/*
 * Passes onUpdate a copy of the captured settings with pttMode set to TOGGLE.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

internal class ToggleSettingAction(
    private val onUpdate: (AppSettings) -> Unit,
    private val settings: AppSettings
) : () -> Unit {
    override fun invoke() {
        onUpdate(settings.copy(pttMode = PttMode.TOGGLE))
    }
}
