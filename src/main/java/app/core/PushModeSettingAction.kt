/*
 * Each call passes onUpdate a copy of the settings captured at construction, with pttMode set to
 * PUSH.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

/** Sets PTT mode to PUSH. */
internal class PushModeSettingAction(
    private val onUpdate: (AppSettings) -> Unit,
    private val settings: AppSettings
) : () -> Unit {
    override fun invoke() {
        onUpdate(settings.copy(pttMode = PttMode.PUSH))
    }
}
