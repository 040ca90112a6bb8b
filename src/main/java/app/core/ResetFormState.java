/*
 * When invoked, resets four pieces of Compose state: the colors, error and response flags go to
 * false and the offset goes to zero. Writing these MutableState values causes the composables that
 * read them to recompose.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class ResetFormState extends Lambda implements NoArgAction {
    public final MutableState colors;
    public final MutableState offsetState;
    public final MutableState error;
    public final MutableState response;

    public ResetFormState(MutableState<Boolean> mutableState, MutableState<Float> mutableState2,
            MutableState<Boolean> mutableState3, MutableState<Boolean> mutableState4) {
        super(0);
        this.colors = mutableState;
        this.offsetState = mutableState2;
        this.error = mutableState3;
        this.response = mutableState4;
    }

    @Override
    public final Object invoke() {
        this.colors.setValue(Boolean.FALSE);
        // The float literal is boxed to Float to match the MutableState<Float> passed in.
        this.offsetState.setValue(0.0f);
        this.error.setValue(false);
        this.response.setValue(false);
        return UnitObject.INSTANCE;
    }
}
