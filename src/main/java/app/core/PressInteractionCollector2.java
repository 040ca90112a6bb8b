/*
 * Flow collector over interaction events that sets a pressed flag to true when a press is released
 * while enabled. Other interactions, and releases while disabled, leave the flag alone.
 */
package app.core;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class PressInteractionCollector2 implements FlowCollector {
    public final boolean $enabled;
    public final MutableState<Boolean> $pressedState$delegate;

    public PressInteractionCollector2(boolean enabled, MutableState<Boolean> mutableState) {
        this.$enabled = enabled;
        this.$pressedState$delegate = mutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Interaction interaction = (Interaction) obj;
        if (interaction instanceof PressInteraction.Release) {
            // The flag is only ever set here, never cleared. It is written only when it is
            // currently false, so repeated releases cause a single state write.
            if (this.$enabled && !((Boolean) this.$pressedState$delegate.getValue()).booleanValue()) {
                this.$pressedState$delegate.setValue(true);
            }
        }
        return UnitObject.INSTANCE;
    }
}
