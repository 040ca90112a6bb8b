package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Toggles the POC button setting; when it is newly enabled and the gate is active, the parent is notified as well.
 */
class PocButtonToggleLambda(
    val settings: AppSettings,
    val onUpdate: (AppSettings) -> Unit,
    val onPocButtonEnabled: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(enable: Boolean) {
        // Turning the key on needs the gate (a paid licence): without it nothing is stored. The
        // parent is notified on a false-to-true change; turning it off is always stored.
        if (enable && !settings.pocButtonEnabled) {
            if (ProFeatureGate.isActive()) {
                onUpdate(settings.copy(pocButtonEnabled = enable))
                onPocButtonEnabled(true)
            }
            return
        }
        onUpdate(settings.copy(pocButtonEnabled = enable))
    }
}
