package app.core;

import com.renmedor.android.data.model.AppSettings;
import com.renmedor.android.network.NetworkManager;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

// Collects AppSettings and caches the values the NetworkManager needs
public final class SettingsCollector implements FlowCollector {
    public final NetworkManager networkManager;

    public SettingsCollector(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Cast incoming object to AppSettings
        AppSettings settings = (AppSettings) obj;

        // Extract tgSelectTimeout from settings
        int timeoutFromSettings = settings.getTgSelectTimeout();

        // Update the NetworkManager's cached values
        NetworkManager nm = this.networkManager;
        // Each emission overwrites both cached values, so the latest settings always win.
        nm.cachedTgSelectTimeout = timeoutFromSettings;
        // The multi-TG flag follows the license's advanced-feature check.
        nm.cachedHasMultiTGFeature = settings.getLicenseInfo().hasAdvancedFeatures();

        return UnitObject.INSTANCE;
    }
}
