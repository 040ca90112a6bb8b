package app.core

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectButtonMode

/** Action that switches the settings to the Simple connect-button mode. */
internal class SimpleModeSettingsAction(
    private val onSettingsUpdate: (AppSettings) -> Unit,
    private val settings: AppSettings,
) : () -> Unit {
    override fun invoke() {
        // Uses the settings captured at construction; copy changes only the button mode.
        onSettingsUpdate(settings.copy(connectButtonMode = ConnectButtonMode.SIMPLE))
    }
}
