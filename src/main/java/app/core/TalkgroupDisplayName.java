/*
 * Single-argument function, shared through INSTANCE, that maps a MonitoredTalkgroup to its display
 * string. A null argument fails the not-null check instead of returning null.
 */
package app.core;

import com.renmedor.android.data.model.MonitoredTalkgroup;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TalkgroupDisplayName extends Lambda implements ValueCallback {
    public static final TalkgroupDisplayName INSTANCE = new TalkgroupDisplayName();

    public TalkgroupDisplayName() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MonitoredTalkgroup tg = (MonitoredTalkgroup) obj;
        Intrinsics.checkNotNullParameter(tg, "it");
        return tg.getDisplayString();
    }
}
