/*
 * Keyboard action callback for a text field paired with a dropdown: when the action fires, it
 * first collapses the dropdown by setting expanded to false, then passes the field's current text
 * to the onDone callback if there is one. Both states are read when the action runs, not when the
 * handler is built, so the text passed is whatever the field holds at that moment.
 */
package app.core;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyboardActionHandler extends Lambda implements Function1 {
    public final MutableState<Boolean> $expanded;
    public final Function1 $onDone;
    public final MutableState<TextFieldValue> $textState;

    public KeyboardActionHandler(Function1 function1, MutableState<Boolean> mutableState, MutableState<TextFieldValue> mutableState2) {
        super(1);
        this.$onDone = function1;
        this.$expanded = mutableState;
        this.$textState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((KeyboardActionScope) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(KeyboardActionScope keyboardActionScope) {
        Intrinsics.checkNotNullParameter(keyboardActionScope, "$this$$receiver");
        this.$expanded.setValue(false);
        Function1 function1 = this.$onDone;
        // onDone may be null; the dropdown is collapsed either way.
        if (function1 != null) {
            function1.invoke((Object) this.$textState.getValue().getText());
        }
    }
}
