package app.core;

/**
 * Holds the single settings DataStore, backed by app_settings.pb and AppSettingsSerializer.
 */
public abstract class SettingsDataStoreKt {
    public static final DelegatedProperty[] $$delegatedProperties;
    public static final DataStoreDelegate settingsDataStore;

    static {
        // The property reference is what the delegate receives in $$delegatedProperties.
        PropertyReferenceImpl propertyReference = new PropertyReferenceImpl(SettingsDataStoreKt.class, "settingsDataStore", "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        ReflectionRegistry.factory.getClass();
        $$delegatedProperties = new DelegatedProperty[]{propertyReference};
        settingsDataStore = StreamsKt.dataStore("app_settings.pb", AppSettingsSerializer.INSTANCE);
    }
}
