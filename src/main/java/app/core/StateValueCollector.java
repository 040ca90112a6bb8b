/*
 * Forwards each value emitted by a flow into a produceState scope, so the state always holds the
 * latest emission. emit never suspends and returns Unit directly.
 */
package app.core;

import androidx.compose.runtime.ProduceStateScope;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateValueCollector implements FlowCollector {
    public final ProduceStateScope scope;

    public StateValueCollector(ProduceStateScope<Object> producestatescope) {
        this.scope = producestatescope;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        this.scope.setValue(obj);
        return Unit.INSTANCE;
    }
}
