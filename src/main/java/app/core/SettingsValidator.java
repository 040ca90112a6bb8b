package app.core;

import com.renmedor.android.data.model.AppSettings;

public final class SettingsValidator extends ArityLambda implements FocusCallback {
    public static final SettingsValidator INSTANCE = new SettingsValidator();

    public SettingsValidator() {
        super(1);
    }

    @Override
    public final Object invoke(Object p0) {
        // Only null is rejected. Any non-null AppSettings passes without further checks.
        Checks.checkParameterNotNull((AppSettings) p0, "it");
        return UnitValue.INSTANCE;
    }
}
