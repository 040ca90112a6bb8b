/*
 * Shared do-nothing callback for ConnectionProfile values: invoke casts its argument, rejects null
 * and returns Unit.INSTANCE without using it.
 */
package app.core;

import com.renmedor.android.data.model.ConnectionProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionProfileHandler extends Lambda implements Function1 {
    public static final ConnectionProfileHandler INSTANCE = new ConnectionProfileHandler();

    public ConnectionProfileHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-ConnectionProfile argument fails with ClassCastException at the cast, before the
        // null check.
        Intrinsics.checkNotNullParameter((ConnectionProfile) obj, "it");
        return Unit.INSTANCE;
    }
}
