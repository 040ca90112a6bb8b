/*
 * Captures a Json codec's configuration as plain fields: lenient parsing, pretty printing and its
 * indent, default and null encoding, unknown-key and input coercion, the class discriminator,
 * polymorphism and naming options, and the codec's serializers module. The copy is taken once in
 * the constructor, so later changes to the snapshot never reach the codec and the snapshot does
 * not follow the codec.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.SerializersModule;

public final class SettingsSnapshot {
    public final boolean allowSpecialFloats;
    public final boolean allowStructured;
    /**
     * Indent string that applies only when prettyPrint is true.
     */
    public final String prettyIndent;
    public final boolean prettyPrint;
    public final SerializersModule serializersModule;
    public boolean lenient;
    public boolean encodeDefaults;
    public final boolean ignoreUnknown;
    public boolean coerceInput;
    /**
     * Name of the JSON property that carries the type of a polymorphic value.
     */
    public final String classDiscriminator;
    public final boolean useArrayPolymorphism;
    public final boolean useAlternativeNames;
    public boolean explicitNulls;
    public final boolean decodeEnumsCaseInsensitive;

    /**
     * Copies every setting out of the codec. Only the non-final flags (lenient, encodeDefaults,
     * explicitNulls, coerceInput) can be changed on the copy, and the primitives copied here leave
     * json.configuration untouched.
     */
    public SettingsSnapshot(Json json) {
        // A null codec fails here, before any field is set.
        Intrinsics.checkNotNullParameter(json, "json");
        // The configuration is read once, and each getter is called only in this constructor.
        JsonConfiguration settings = json.getConfiguration();
        this.lenient = settings.isLenient();
        this.prettyPrint = settings.getPrettyPrint();
        this.encodeDefaults = settings.getEncodeDefaults();
        this.explicitNulls = settings.getExplicitNulls();
        this.ignoreUnknown = settings.getIgnoreUnknownKeys();
        this.coerceInput = settings.getCoerceInputValues();
        this.classDiscriminator = settings.getClassDiscriminator();
        this.allowSpecialFloats = settings.getAllowSpecialFloatingPointValues();
        this.useArrayPolymorphism = settings.getUseArrayPolymorphism();
        this.prettyIndent = settings.getPrettyPrintIndent();
        this.allowStructured = settings.getAllowStructuredMapKeys();
        this.useAlternativeNames = settings.getUseAlternativeNames();
        this.decodeEnumsCaseInsensitive = settings.getDecodeEnumsCaseInsensitive();
        // The serializers module is taken from json.context, not from settings.
        this.serializersModule = json.getSerializersModule();
    }
}
