/*
 * Collects navigation options: a NavOptions.Builder plus flags for single-top launch, state
 * restore and a pop-up-to target. popUpTo records the target id, then copies the inclusive and
 * save-state flags that the caller's callback set on a PopUpToBuilder.
 */
package app.core;

import androidx.navigation.NavOptions;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class NavOptionsBuilder {
    public final NavOptions.Builder builder;
    public boolean launchSingleTop;
    public boolean popUpToSaveState;
    public boolean inclusive;
    public int popUpToId;
    public boolean restoreState;

    public NavOptionsBuilder() {
        NavOptions.Builder optionsBuilder = new NavOptions.Builder();
        this.builder = optionsBuilder;
        // popUpToId stays -1 until popUpTo is called.
        this.popUpToId = -1;
    }

    public final void popUpTo(int i, ValueCallback valueCallback) {
        Intrinsics.checkNotNullParameter(valueCallback, "popUpToBuilder");
        this.popUpToId = i;
        PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
        // The callback receives a fresh builder on every call, so flags set by an earlier popUpTo
        // call are overwritten, not merged.
        valueCallback.invoke(popUpToBuilder);
        // inclusive and saveState are read back from the popUpTo builder after the callback runs.
        this.inclusive = popUpToBuilder.getInclusive();
        this.popUpToSaveState = popUpToBuilder.getSaveState();
    }
}
