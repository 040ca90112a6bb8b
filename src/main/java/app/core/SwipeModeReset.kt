/*
 * No-argument callback giving onUpdate a copy of the settings captured at construction, with
 * connect button mode SWIPE.
 */
package app.core

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectButtonMode

class SwipeModeReset(
    private val onUpdate: (AppSettings) -> Unit,
    private val settings: AppSettings
) : () -> Unit {

    override fun invoke() {
        onUpdate(settings.copy(connectButtonMode = ConnectButtonMode.SWIPE))
    }
}
