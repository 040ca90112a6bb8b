/*
 * Flow collector that latches a Boolean state to true the first time a press is released. Press
 * and cancel events are ignored, and this collector never sets the state back to false.
 */
package app.core;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class PressInteractionCollector implements FlowCollector {
    public final MutableState state;

    public PressInteractionCollector(MutableState<Boolean> mutableState) {
        this.state = mutableState;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object interaction, Continuation continuation) {
        // Only Release events count; a press that ends in Cancel does not set the flag.
        if (((Interaction) interaction) instanceof PressInteraction.Release) {
            MutableState mutableState = this.state;
            // The value is written only when it is still false, so repeat releases cause no extra
            // state writes.
            if (!((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(true);
            }
        }
        return UnitObject.INSTANCE;
    }
}
