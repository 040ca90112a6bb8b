package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import app.core.u0;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final int actionId;
    public final u0 provider;
    public final int virtualViewId;

    public AccessibleClickableSpan(int actionId, u0 provider, int virtualViewId) {
        this.actionId = actionId;
        this.provider = provider;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The click forwards virtualViewId and a fresh Bundle holding actionId under
        // ACCESSIBILITY_CLICKABLE_SPAN_ID.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.actionId);
        this.provider.a.performAction(this.virtualViewId, bundle);
    }
}
