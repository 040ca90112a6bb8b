/*
 * Flow wrapper that collects the wrapped flow through a BackgroundModeFlowCollector built around
 * the downstream collector. Each emission therefore reaches that collector first.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PassThroughFlow implements Flow {
    public final Flow $this_collectWhenInBackground;

    public PassThroughFlow(Flow flow) {
        this.$this_collectWhenInBackground = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow flow = this.$this_collectWhenInBackground;
        BackgroundModeFlowCollector backgroundCollector = new BackgroundModeFlowCollector(flowCollector);
        Object collectResult = flow.collect(backgroundCollector, continuation);
        // A suspended collection hands back the suspension marker so the coroutine machinery can
        // resume it later; a completed one returns Unit.
        if (collectResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collectResult;
        }
        return UnitObject.INSTANCE;
    }
}
