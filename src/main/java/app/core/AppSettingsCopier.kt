/*
 * Returns a copy of the given settings with pttMode replaced by transform.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

class AppSettingsCopier(
    private val transform: PttMode
) {
    suspend operator fun invoke(
        settings: AppSettings
    ): AppSettings = settings.copy(pttMode = transform)
}
