/*
 * Text-change callback that writes the new text into the captured MutableState only while the
 * field is editable. When it isn't editable, the input is dropped and the state keeps its old
 * text.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateSetter extends Lambda implements Function1 {
    public final boolean $isEditable;
    public final MutableState $text$delegate;

    public StateSetter(boolean isEditable, MutableState<String> state) {
        super(1);
        this.$isEditable = isEditable;
        this.$text$delegate = state;
    }

    @Override
    public final Object invoke(Object p0) {
        String newValue = (String) p0;
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        if (this.$isEditable) {
            this.$text$delegate.setValue(newValue);
        }
        return Unit.INSTANCE;
    }
}
