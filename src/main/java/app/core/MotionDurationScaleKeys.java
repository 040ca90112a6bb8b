/*
 * Returns MotionDurationScale.Key for CoroutineContext lookups, whatever scale is passed.
 */
package app.core;

import androidx.compose.ui.MotionDurationScale;

public abstract class MotionDurationScaleKeys {
    public static kotlin.coroutines.CoroutineContext.Key getMotionKey(MotionDurationScale motionDurationScale) {
        return MotionDurationScale.Key;
    }
}
