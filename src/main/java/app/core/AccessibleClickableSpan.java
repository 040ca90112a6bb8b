/*
 * A ClickableSpan that forwards a tap to an accessibility node instead of handling it itself.
 * onClick puts actionId into a Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID and calls
 * performAction on the unwrapped node, passing virtualViewId as the action argument.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final int actionId;
    public final AccessibilityNodeInfoCompat provider;
    public final int virtualViewId;

    public AccessibleClickableSpan(int actionId, AccessibilityNodeInfoCompat provider, int virtualViewId) {
        this.actionId = actionId;
        this.provider = provider;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.actionId);
        this.provider.unwrap().performAction(this.virtualViewId, bundle);
    }
}
