package app.core;

import androidx.compose.runtime.MutableState;

public final class StateSetter extends ArityLambda implements FocusCallback {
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
        Checks.checkParameterNotNull(newValue, "newValue");
        // A read-only field ignores input and keeps its text. A null value still throws first.
        if (this.$isEditable) {
            this.$text$delegate.setValue(newValue);
        }
        return UnitValue.INSTANCE;
    }
}
