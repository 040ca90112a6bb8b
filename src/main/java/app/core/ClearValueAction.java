/*
 * A no-argument callback that sets the shared error state to null, clearing any message, and
 * returns Unit so it fits Kotlin function types.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class ClearValueAction extends Lambda implements NoArgAction {
    public final MutableState<String> $error$delegate;

    public ClearValueAction(MutableState<String> errorState) {
        super(0);
        this.$error$delegate = errorState;
    }

    @Override
    public final Object invoke() {
        this.$error$delegate.setValue(null);
        return UnitObject.INSTANCE;
    }
}
