/*
 * A coroutine effect that pushes an outside text value into a text field's state, but only while
 * the field is not focused, so an edit in progress is left alone. When the text differs, it builds
 * a new TextFieldValue through TextFieldValues.withCursor from the new text and the old selection
 * start, clamped to the new length. create and invoke build a fresh copy and run it, and
 * invokeSuspend never suspends.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TextSyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $fieldState;
    public final MutableState $isFocused$delegate;
    public final String $text;

    public TextSyncEffect(String text, MutableState<Boolean> isFocused, MutableState<TextFieldValue> fieldState, Continuation continuation) {
        super(2, continuation);
        this.$text = text;
        this.$isFocused$delegate = isFocused;
        this.$fieldState = fieldState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TextSyncEffect(this.$text, this.$isFocused$delegate, this.$fieldState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TextSyncEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumes with a failed result, that failure is rethrown before the state
        // is read.
        ResultKt.throwOnFailure(result);
        if (!((Boolean) this.$isFocused$delegate.getValue()).booleanValue()) {
            MutableState fieldState = this.$fieldState;
            // When the text already matches, nothing is written and the current value, including
            // its selection, is kept.
            if (!Intrinsics.areEqual(((TextFieldValue) fieldState.getValue()).getText(), this.$text)) {
                int start = TextFieldValues.selectionStart((TextFieldValue) fieldState.getValue());
                String text = this.$text;
                // Clamping keeps the cursor inside the new text. A start of 8 with new text "abc"
                // gives 3, while a start of 1 stays 1.
                fieldState.setValue(TextFieldValues.withCursor(text, Math.min(start, text.length())));
            }
        }
        return Unit.INSTANCE;
    }
}
