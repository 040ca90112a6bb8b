/*
 * Static default bodies for NestedScrollConnection callbacks: each public entry point forwards,
 * directly or through preFling or postFling, to a default that returns a fixed zero value. Scroll
 * defaults return the packed long from ComposeJavaNames.getZero_F1C5BW0, and fling defaults return
 * the boxed value of getZero_9UxMQ8M; no result depends on the arguments.
 */
package app.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;
import kotlin.coroutines.Continuation;

public abstract class NestedScrollConnectionDefaults {
    /**
     * Scroll entries reach their defaults in one call, while the fling entries go one level
     * further through preFling or postFling.
     */
    public static long preScrollDelegate(NestedScrollConnection connection, long available, int source) {
        return defaultPreScroll(connection, available, source);
    }

    public static Object preFlingDelegate(NestedScrollConnection connection, long available, Continuation continuation) {
        return preFling(connection, available, continuation);
    }

    public static long postScrollDelegate(NestedScrollConnection connection, long consumed, long available, int source) {
        return defaultPostScroll(connection, consumed, available, source);
    }

    public static Object postFlingDelegate(NestedScrollConnection connection, long consumed, long available, Continuation continuation) {
        return postFling(connection, consumed, available, continuation);
    }

    public static Object postFling(NestedScrollConnection connection, long consumed, long available, Continuation continuation) {
        return defaultPostFling(connection, consumed, available, continuation);
    }

    public static Object preFling(NestedScrollConnection connection, long available, Continuation continuation) {
        return defaultPreFling(connection, available, continuation);
    }

    public static long defaultPreScroll(NestedScrollConnection connection, long available, int source) {
        return ComposeJavaNames.getZero_F1C5BW0();
    }

    /**
     * The boxed value is returned directly, without suspending on the Continuation.
     */
    public static Object defaultPreFling(NestedScrollConnection connection, long available, Continuation continuation) {
        return ComposeJavaNames.box_impl(ComposeJavaNames.getZero_9UxMQ8M());
    }

    /**
     * Returns the same zero value whatever consumed and available hold.
     */
    public static long defaultPostScroll(NestedScrollConnection connection, long consumed, long available, int source) {
        return ComposeJavaNames.getZero_F1C5BW0();
    }

    public static Object defaultPostFling(NestedScrollConnection connection, long consumed, long available, Continuation continuation) {
        return ComposeJavaNames.box_impl(ComposeJavaNames.getZero_9UxMQ8M());
    }
}
