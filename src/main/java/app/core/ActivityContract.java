/*
 * Base for contracts that turn an input into an Intent to launch and then parse the returned
 * result code and Intent into an output value. ContractResult wraps a value that is available
 * without launching.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityContract
{
    public static final class ContractResult
    {
        public final Object value;

        public ContractResult(Object value)
        {
            this.value = value;
        }
    }

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Returns null by default, meaning there is no immediate result. A null context fails the
     * check and throws.
     */
    public ContractResult getSynchronousResult(Context context, Object input)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }
}
