/*
 * Passes an email to exportSettings and returns its Result unchanged.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

class EmailCheckCoroutine(private val model: SettingsViewModel) {
    suspend fun checkEmail(email: String): Result<Any?> {
        return model.exportSettings(email)
    }
}
