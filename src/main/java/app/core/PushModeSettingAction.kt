package app.core

import com.renmedor.android.data.model.AppSettings

/** Sets PTT mode to PUSH. */
private class PushModeSettingAction(
    private val onUpdate: ValueCallback<AppSettings>,
    private val settings: AppSettings
) : NoArgAction {
    override fun invoke() {
        // Copies the settings captured at construction, so later changes to the other fields are
        // not seen.
        onUpdate(settings.copy(pttMode = PttMode.PUSH))
    }
}
