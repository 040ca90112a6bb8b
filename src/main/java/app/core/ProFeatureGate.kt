package app.core

import android.content.Context
import com.renmedor.android.data.model.LicenseTier
import kotlinx.coroutines.runBlocking

/**
 * The licence gate of the hardware PTT features (logcat PTT and the POC key): open for a paid
 * tier (PRO or ADVANCED), shut for FREE and before the stored settings are known.
 */
object ProFeatureGate {
    @Volatile
    private var settingsRepository: SettingsRepository? = null

    /** Points the gate at the stored licence; later calls keep the first store. */
    @JvmStatic
    fun init(context: Context) {
        if (settingsRepository == null) {
            settingsRepository = SettingsRepository(context.applicationContext)
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        val repository = settingsRepository ?: return false
        return runBlocking { repository.currentLicenseTier() } != LicenseTier.FREE
    }

    @JvmStatic
    fun isActive(): Boolean = isEnabled()
}
