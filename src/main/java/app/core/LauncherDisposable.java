/*
 * Compose disposal hook that unregisters the ActivityResultLauncher held by a holder when its
 * effect leaves composition.
 */
package app.core;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.DisposableEffectResult;

public final class LauncherDisposable implements DisposableEffectResult {
    public final ActivityResultLauncherHolder $launcherHolder;

    public LauncherDisposable(ActivityResultLauncherHolder referenceHolder) {
        this.$launcherHolder = referenceHolder;
    }

    @Override
    public final void dispose() {
        UnitObject unitObject;
        ActivityResultLauncher launcher = this.$launcherHolder.getLauncher();
        if (launcher != null) {
            launcher.unregister();
            unitObject = UnitObject.INSTANCE;
        } else {
            unitObject = null;
        }
        // The Unit marker only records whether a launcher was present. If the holder had none,
        // dispose throws IllegalStateException instead of returning quietly.
        if (unitObject == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
