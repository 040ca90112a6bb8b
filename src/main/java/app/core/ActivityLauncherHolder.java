/*
 * Exposes an ActivityResultRegistry, which implementers supply so callers can register activity
 * result launchers.
 */
package app.core;

public interface ActivityLauncherHolder {
    androidx.activity.result.ActivityResultRegistry getLauncher();
}
