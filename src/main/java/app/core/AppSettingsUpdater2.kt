/*
 * Copies the given settings with lastConnectedProfileId set to the constructor's maxProfiles
 * value, keeping all other fields.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

/** Sets [maxProfiles] in AppSettings. */
private class AppSettingsUpdater2(
    private val maxProfiles: Int?
) {
    fun copy(settings: AppSettings): AppSettings =
        settings.copy(lastConnectedProfileId = maxProfiles)
}
