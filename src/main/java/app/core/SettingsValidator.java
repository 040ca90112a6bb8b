/*
 * Single shared function that accepts an AppSettings value, throws if it is null, and otherwise
 * does nothing and returns Unit.
 */
package app.core;

import com.renmedor.android.data.model.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsValidator extends Lambda implements Function1 {
    public static final SettingsValidator INSTANCE = new SettingsValidator();

    public SettingsValidator() {
        super(1);
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((AppSettings) p0, "it");
        return Unit.INSTANCE;
    }
}
