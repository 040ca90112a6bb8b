/*
 * Calls load and then save on the activity's settingsRepository, in that order, within the calling
 * coroutine.
 */
package app.core

import com.renmedor.android.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

class SettingsLoader(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.settingsRepository.load()
        activity.settingsRepository.save()
    }
}
