/*
 * Predicate over key names that returns true only for keys absent from the captured Bundle.
 * Filtering a key list with it keeps the keys the bundle lacks.
 */
package app.core;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MissingKeyFilter extends Lambda implements ValueCallback {
    public final Bundle bundle;

    public MissingKeyFilter(Bundle bundle) {
        super(1);
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object arg) {
        String key = (String) arg;
        Intrinsics.checkNotNullParameter(key, "key");
        return !this.bundle.containsKey(key);
    }
}
