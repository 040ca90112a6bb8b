/*
 * Singleton that builds android.window.BackEvent objects and reads their fields, so callers go
 * through one shared INSTANCE instead of using BackEvent directly. Each getter first rejects a
 * null event through Intrinsics.checkNotNullParameter and then returns the matching BackEvent
 * value unchanged.
 */
package app.core;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventAccessor {
    public static final BackEventAccessor INSTANCE = new BackEventAccessor();

    private BackEventAccessor() {
    }

    /**
     * Arguments go straight to the BackEvent constructor in the same order; progress and swipeEdge
     * are not range-checked here.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float getProgress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
