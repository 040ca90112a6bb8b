package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.uv;

/**
 * Every body is empty apart from uv.g calls, so subclasses override only the events they need.
 */
public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        uv.g(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        uv.g(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        uv.g(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        uv.g(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        uv.g(activity, "activity");
        // The bundle is passed under the name outState.
        uv.g(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        uv.g(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        uv.g(activity, "activity");
    }
}
