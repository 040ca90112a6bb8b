/*
 * Flow collector that writes each emitted value into a produceState scope, so collecting a flow
 * drives that state.
 */
package app.core;

import androidx.compose.runtime.ProduceStateScope;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

/**
 * Writes every collected value into the produceState scope.
 */
public final class ProduceStateCollector implements FlowCollector {
    public final ProduceStateScope scope;

    public ProduceStateCollector(ProduceStateScope<Object> produceStateScope) {
        this.scope = produceStateScope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each value replaces the previous one. It never suspends and always returns Unit.
        this.scope.setValue(value);
        return UnitObject.INSTANCE;
    }
}
