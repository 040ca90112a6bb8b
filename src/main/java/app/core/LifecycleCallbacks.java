/*
 * Lifecycle observer with one callback for each of six lifecycle events; each callback receives a
 * LifecycleHolder.
 */
package app.core;

public interface LifecycleCallbacks extends androidx.lifecycle.LifecycleObserver {
    void onCreate(LifecycleHolder lifecycleHolder);

    void onDestroy(LifecycleHolder lifecycleHolder);

    void onPause(LifecycleHolder lifecycleHolder);

    void onResume(LifecycleHolder lifecycleHolder);

    void onStart(LifecycleHolder lifecycleHolder);

    void onStop(LifecycleHolder lifecycleHolder);
}
