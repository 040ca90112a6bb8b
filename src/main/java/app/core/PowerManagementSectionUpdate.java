/*
 * Restarts PowerManagementSection when Compose recomposes its scope. The three fields hold the
 * arguments of the call that built this object, and invoke replays them with the composer it is
 * handed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.data.model.AppSettings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that re-invokes PowerManagementSection with the captured arguments.
 */
public final class PowerManagementSectionUpdate extends Lambda implements Function2 {
    public final AppSettings appSettings;
    public final ValueCallback onSettingsUpdate;
    public final int changed;

    public PowerManagementSectionUpdate(AppSettings appSettings, ValueCallback onSettingsUpdate, int changed) {
        super(2);
        this.appSettings = appSettings;
        this.onSettingsUpdate = onSettingsUpdate;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The second argument is not read. Instead, the captured flags, with their lowest bit set,
        // go through updateChangedFlags for the new call.
        PowerManagementSectionKt.PowerManagementSection(this.appSettings, this.onSettingsUpdate, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return UnitObject.INSTANCE;
    }
}
