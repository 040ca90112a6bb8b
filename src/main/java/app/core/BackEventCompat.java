/*
 * Immutable snapshot of a predictive back gesture: touch position, progress and swipe edge. It can
 * be built from raw values or copied from a platform BackEvent, whose fields are read through
 * BackEventAccessor.
 */
package app.core;

import android.window.BackEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public String toString() {
        // Prints the four fields in the order touchX, touchY, progress, swipeEdge.
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }

    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public BackEventCompat(BackEvent backEvent) {
        // The four accessor calls run before the null check on the next line, because this(...)
        // must be the first statement.
        this(BackEventAccessor.INSTANCE.getTouchX(backEvent), BackEventAccessor.INSTANCE.getTouchY(backEvent), BackEventAccessor.INSTANCE.getProgress(backEvent), BackEventAccessor.INSTANCE.getSwipeEdge(backEvent));
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }
}
