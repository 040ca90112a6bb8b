/*
 * Shared one-argument callback that requires a non-null Context, ignores it and always returns
 * Kotlin's empty list singleton; the single INSTANCE is reused by every caller.
 */
package app.core;

import android.content.Context;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextIgnoringLambda extends Lambda implements ValueCallback {
    public static final ContextIgnoringLambda INSTANCE = new ContextIgnoringLambda();

    public ContextIgnoringLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Context) obj, "it");
        return EmptyList.INSTANCE;
    }
}
