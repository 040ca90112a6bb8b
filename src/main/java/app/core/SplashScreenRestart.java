/*
 * Restart lambda for SplashScreenKt.SplashScreen. It keeps the settings, the view model and the
 * back action, and calls the composable again with the Composer supplied to each invoke.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.data.model.AppSettings;
import com.renmedor.android.viewmodel.SettingsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SplashScreenRestart extends Lambda implements Function2 {
    /**
     * The lowest bit is set on each restart before updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Forwarded untouched as the final argument.
     */
    public final int $$default;
    public final AppSettings $settings;
    public final NoArgAction $onBack;
    public final SettingsViewModel $viewModel;

    public SplashScreenRestart(AppSettings settings, SettingsViewModel viewModel, NoArgAction onBack, int $changed, int $default) {
        super(2);
        this.$settings = settings;
        this.$viewModel = viewModel;
        this.$onBack = onBack;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        SplashScreenKt.SplashScreen(this.$settings, this.$viewModel, this.$onBack, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return UnitObject.INSTANCE;
    }
}
