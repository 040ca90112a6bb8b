/*
 * Runnable that packs one of four actions into a kind code and two untyped slots, so one class
 * serves every posted task. run chooses the action by kind and casts both slots to the types that
 * action needs.
 */
package app.core;

import android.util.Log;

import androidx.car.app.SessionInfo;
import androidx.car.app.hardware.common.CarResultStub;

import androidx.lifecycle.Lifecycle;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 hand both slots to static helpers. Any kind other than 0, 1 or 2 runs the
        // lifecycle handler. A slot holding the wrong type throws ClassCastException at its cast.
        switch (this.kind) {
            case 0:
                androidx.car.app.f.a((androidx.car.app.f) this.first, (SessionInfo) this.second);
                return;
            case 1:
                CarResultStub.b0((Map.Entry) this.first, this.second);
                return;
            case 2:
                String message = (String) this.first;
                FragmentException violation = (FragmentException) this.second;
                FragmentStrictModeHelper strictMode = FragmentStrictModeHelper.INSTANCE;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + message, violation);
                // The violation is logged first so its message is recorded, then rethrown on
                // whichever thread runs this.
                throw violation;
            default:
                LifecycleEventHandler.onStateChanged((LifecycleEventHandler) this.first, (Lifecycle.Event) this.second);
                return;
        }
    }
}
