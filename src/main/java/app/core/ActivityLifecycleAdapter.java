/*
 * An empty Application.ActivityLifecycleCallbacks base. Each callback only runs Kotlin's null
 * checks on its activity, plus the outState bundle in onActivitySaveInstanceState. A subclass can
 * override just the lifecycle events it needs and inherit do-nothing behaviour for the rest.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The saved-state bundle is not checked here, so a null bundle is accepted, as it is when
        // an activity starts fresh.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Unlike onActivityCreated, the outgoing state bundle must be non-null; a null here throws
        // NullPointerException.
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
