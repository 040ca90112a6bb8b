/*
 * Text-change callback for a form field. Each new value is written to the value state and the
 * paired error state is cleared to null, so editing a field removes any error shown for it.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldChangeHandler extends Lambda implements ValueCallback {
    public final MutableState valueState;
    public final MutableState errorState;

    public FieldChangeHandler(MutableState<String> mutableState, MutableState<String> mutableState2) {
        super(1);
        this.valueState = mutableState;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this.valueState.setValue(it);
        this.errorState.setValue(null);
        return UnitObject.INSTANCE;
    }
}
