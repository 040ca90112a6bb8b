/*
 * Keyboard-action handler for a text field. It marks the field unfocused and then, when a submit
 * callback was supplied, passes that callback the current text string from the text state. The
 * focus change happens even with a null callback. The submitted text is read when invoke runs, not
 * at construction.
 */
package app.core;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Keyboard action for the text field — sets unfocused and submits the text.
 */
public final class TextFieldKeyboardActionLambda extends Lambda implements ValueCallback {
    public final MutableState<Boolean> $isFocusedState;
    public final ValueCallback $onTextSubmitted;
    public final MutableState<TextFieldValue> $textState;

    public TextFieldKeyboardActionLambda(ValueCallback valueCallback, MutableState<Boolean> mutableState, MutableState<TextFieldValue> mutableState2) {
        super(1);
        this.$onTextSubmitted = valueCallback;
        this.$isFocusedState = mutableState;
        this.$textState = mutableState2;
    }

    @Override
    public final Object invoke(Object p1) {
        invoke((KeyboardActionScope) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(KeyboardActionScope $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        this.$isFocusedState.setValue(false);
        ValueCallback valueCallback = this.$onTextSubmitted;
        if (valueCallback != null) {
            // Only the plain text is passed; the selection and composition held in the
            // TextFieldValue are dropped.
            valueCallback.invoke(this.$textState.getValue().getText());
        }
    }
}
