package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonConfigBlock extends Lambda implements ValueCallback {
    public static final JsonConfigBlock INSTANCE = new JsonConfigBlock();

    public JsonConfigBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        SettingsSnapshot settings = (SettingsSnapshot) builder;
        Intrinsics.checkNotNullParameter(settings, "$this$Json");
        // Defaults are written out, so stored data keeps every field; lenient parsing accepts
        // relaxed JSON syntax.
        settings.encodeDefaults = true;
        settings.lenient = true;
        settings.coerceInput = false;
        return UnitObject.INSTANCE;
    }
}
