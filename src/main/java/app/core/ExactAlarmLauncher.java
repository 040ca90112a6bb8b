/*
 * Action that opens the system screen for granting exact-alarm scheduling, using the captured
 * Context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExactAlarmLauncher extends Lambda implements Function0 {
    public final Context $context;

    public ExactAlarmLauncher(Context $context) {
        super(0);
        this.$context = $context;
    }

    @Override
    public final Object invoke() {
        // On releases below API 31 the call does nothing and still returns Unit.
        if (Build.VERSION.SDK_INT >= 31) {
            Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            this.$context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
