package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.SerializersModule;

public final class SettingsSnapshot {
    public final boolean allowSpecialFloats;
    public final boolean allowStructured;
    public final String prettyIndent;
    public final boolean prettyPrint;
    public final SerializersModule serializersModule;
    public boolean lenient;
    public boolean encodeDefaults;
    public final boolean ignoreUnknown;
    public boolean coerceInput;
    public final String classDiscriminator;
    public final boolean useArrayPolymorphism;
    public final boolean useAlternativeNames;
    public boolean explicitNulls;
    public final boolean decodeEnumsCaseInsensitive;

    /**
     * Copies every setting out of the codec. Only the non-final flags (lenient, encodeDefaults,
     * explicitNulls, coerceInput) can be changed on the copy, and the primitives copied here leave
     * json.settings untouched.
     */
    public SettingsSnapshot(JsonCodec json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonConfiguration settings = json.settings;
        this.lenient = settings.lenient;
        this.prettyPrint = settings.prettyPrint;
        this.encodeDefaults = settings.encodeDefaults;
        this.explicitNulls = settings.explicitNulls;
        this.ignoreUnknown = settings.ignoreUnknown;
        this.coerceInput = settings.coerceInput;
        this.classDiscriminator = settings.classDiscriminator;
        this.allowSpecialFloats = settings.allowSpecialFloats;
        this.useArrayPolymorphism = settings.useArrayPolymorphism;
        this.prettyIndent = settings.prettyIndent;
        this.allowStructured = settings.allowStructured;
        this.useAlternativeNames = settings.useAlternativeNames;
        this.decodeEnumsCaseInsensitive = settings.decodeEnumsCaseInsensitive;
        // The serializers module is taken from json.keyNames, not from settings.
        this.serializersModule = json.keyNames;
    }
}
