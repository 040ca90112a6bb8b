package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlinx.coroutines.CoroutineScope;

import app.core.fi;
import app.core.i71;
import app.core.pi;
import app.core.pr;
import app.core.rv0;
import app.core.uv;
import app.core.xd1;

public final class TextSyncEffect extends i71 implements pr {
    public final MutableState $fieldState;
    public final MutableState $isFocused$delegate;
    public final String $text;

    public TextSyncEffect(String text, MutableState<Boolean> isFocused, MutableState<TextFieldValue> fieldState, fi continuation) {
        super(2, continuation);
        this.$text = text;
        this.$isFocused$delegate = isFocused;
        this.$fieldState = fieldState;
    }

    @Override
    public final fi create(Object value, fi continuation) {
        return new TextSyncEffect(this.$text, this.$isFocused$delegate, this.$fieldState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TextSyncEffect) create((CoroutineScope) scope, (fi) continuation)).invokeSuspend(xd1.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pi suspended = pi.COROUTINE_SUSPENDED;
        rv0.b(result);
        // External text is pushed into the field only while it is unfocused, so edits made during
        // focus are not replaced.
        if (!((Boolean) this.$isFocused$delegate.getValue()).booleanValue()) {
            MutableState fieldState = this.$fieldState;
            // Nothing changes when the texts already match, which keeps the current selection.
            if (!uv.b(((TextFieldValue) fieldState.getValue()).getText(), this.$text)) {
                // The cursor keeps its old start clamped to the new length, e.g. start 8 with new
                // text "abc" gives a collapsed cursor at 3.
                int start = TextRange.getStart_impl(((TextFieldValue) fieldState.getValue()).getSelection_d9O1mEE());
                String text = this.$text;
                fieldState.setValue(new TextFieldValue(text, TextRangeKt.TextRange(Math.min(start, text.length())), null, 4, null));
            }
        }
        return xd1.a;
    }
}
