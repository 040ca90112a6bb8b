/*
 * No-argument action that calls reportFullyDrawn on the activity to report that its content is
 * fully drawn, then returns null.
 */
package app.core;

import androidx.activity.ComponentActivity;

public final class ReportFullyDrawnAction implements NoArgAction {
    public final ComponentActivity activity;

    public ReportFullyDrawnAction(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
