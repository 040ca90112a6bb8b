/*
 * Lazily builds and caches one DataStore per delegate instance the first time the property is
 * read. Later reads return the cached store without locking. Creation runs under a private lock:
 * it resolves the application context, asks the migration callback for its list, and hands the
 * serializer, corruption handler, migrations and scope to DataStoreFactory with a file supplier
 * based on fileName.
 */
package app.core;

import android.content.Context;

import androidx.datastore.DataStoreFile;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Property delegate that creates a single DataStore for the application context on first access.
 */
public final class DataStoreDelegate implements ReadOnlyProperty {

    /**
     * Volatile so that the unlocked fast path in getValue sees a store only after it has been
     * fully assigned.
     */
    public volatile DataStore instance;

    public final String fileName;

    public final Serializer serializer;

    public final ReplaceFileCorruptionHandler corruptionHandler;

    /** Produces the list of migrations for the application context. */
    public final ValueCallback produceMigrations;

    public final CoroutineScope scope;

    /**
     * Private monitor used only by getValue, so outside code cannot contend for it.
     */
    public final Object lockObject;

    /**
     * The corruption handler is the only argument not null-checked, and it is passed to the
     * factory as given.
     */
    public DataStoreDelegate(String nom, Serializer<Object> serializers, ReplaceFileCorruptionHandler<Object> corruptionHandlers, ValueCallback migrations, CoroutineScope scopes) {
        Intrinsics.checkNotNullParameter(nom, "fileName");
        Intrinsics.checkNotNullParameter(serializers, "serializer");
        Intrinsics.checkNotNullParameter(migrations, "produceMigrations");
        Intrinsics.checkNotNullParameter(scopes, "scope");
        this.fileName = nom;
        this.serializer = serializers;
        this.corruptionHandler = corruptionHandlers;
        this.produceMigrations = migrations;
        this.scope = scopes;
        this.lockObject = new Object();
    }

    public final Object getValue(Object context, KProperty property) {
        Context thisRef = (Context) context;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        DataStore instance = this.instance;
        // Fast path: once a store exists, it is returned without entering the lock.
        if (instance != null) return instance;

        Object obj = this.lockObject;
        DataStore result;
        // Double-checked locking so that only one DataStore is ever created.
        synchronized (obj) {
            // The check is repeated under the lock because another thread may have created the
            // store between the first read and acquiring the monitor.
            if (this.instance == null) {
                Context applicationContext = thisRef.getApplicationContext();
                Serializer serializers = this.serializer;
                ReplaceFileCorruptionHandler corruptionHandlers = this.corruptionHandler;
                ValueCallback migrations = this.produceMigrations;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The migration callback runs at most once per delegate, inside the lock and with
                // the application context.
                List list = (List) migrations.invoke(applicationContext);
                CoroutineScope scopes = this.scope;
                // The file supplier is handed to the factory to resolve fileName under the
                // application context. Each context yields the same file for the same name.
                DataStore created = DataStoreFactory.INSTANCE.create(serializers, corruptionHandlers, list, scopes, () -> DataStoreFile.dataStoreFile(applicationContext, this.fileName));
                this.instance = created;
            }
            result = this.instance;
            // The store was just assigned or was already present, so this check holds after the
            // synchronized block.
            Intrinsics.checkNotNull(result);
        }
        return result;
    }
}
