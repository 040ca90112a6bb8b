/*
 * Maps a Compose inspector view root to its root View and its compose view. Both base lookups
 * return null as written, and the ForInspector variants delegate to them, so every method here
 * yields null.
 */
package app.core;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewRootForInspector;

public abstract class InspectorViewFinder {

    public static View getRootView(ViewRootForInspector viewRootForInspector) {
        return null;
    }

    public static AbstractComposeView getComposeView(ViewRootForInspector viewRootForInspector) {
        return null;
    }

    public static AbstractComposeView getComposeViewForInspector(ViewRootForInspector viewRootForInspector) {
        return InspectorViewFinder.getComposeView(viewRootForInspector);
    }

    public static View getRootViewForInspector(ViewRootForInspector viewRootForInspector) {
        return InspectorViewFinder.getRootView(viewRootForInspector);
    }
}
