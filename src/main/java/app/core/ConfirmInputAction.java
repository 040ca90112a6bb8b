/*
 * A no-argument callback. When enabled is true, it passes the current text from a Compose state to
 * the confirm callback and then runs the dismiss callback. When enabled is false, it does nothing.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class ConfirmInputAction extends Lambda implements NoArgAction {
    public final boolean enabled;
    public final ValueCallback onConfirm;
    public final NoArgAction onDismiss;
    public final MutableState textState;

    public ConfirmInputAction(boolean z, ValueCallback valueCallback, NoArgAction noArgAction, MutableState<String> mutableState) {
        super(0);
        this.enabled = z;
        this.onConfirm = valueCallback;
        this.onDismiss = noArgAction;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The text is read from the state at call time, not captured at construction, so whatever
        // was typed last is what gets confirmed.
        if (this.enabled) {
            this.onConfirm.invoke((String) this.textState.getValue());
            this.onDismiss.invoke();
        }
        return UnitObject.INSTANCE;
    }
}
