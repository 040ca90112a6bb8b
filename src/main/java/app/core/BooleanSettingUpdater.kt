/*
 * Turns a Boolean toggle into a full settings update by passing on a copy of the captured settings
 * with only enabled replaced.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

class BooleanSettingUpdater(
    private val onUpdate: (AppSettings) -> Unit,
    private val settings: AppSettings
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onUpdate(settings.copy(enabled = value))
    }
}
