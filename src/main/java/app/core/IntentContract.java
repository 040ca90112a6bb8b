/*
 * An activity-result contract whose launch intent is the input intent itself. The returned result
 * pairs the result code with the returned intent in an ActivityResult.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity result contract that passes the given intent through unchanged.
 */
public final class IntentContract extends ActivityContract {

    static {
        new Companion(null);
    }

    @Override
    public final Intent createIntent(Context context, Object obj) {
        // The input must be an Intent; any other type fails this cast with ClassCastException.
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        // The returned intent may be null; it is stored together with the result code.
        return new ActivityResult(i, intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(NonInstantiable nonInstantiable) {
            this();
        }
    }
}
