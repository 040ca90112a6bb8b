/*
 * Flow that forwards collection to an upstream flow. Every downstream collector is wrapped in a
 * fresh SteeringWheelMapper before the upstream sees it.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Flow that collects the upstream flow through a wrapper around the given collector.
 */
public final class CollectorAdapterFlow implements Flow {
   public final Flow upstream;

   public CollectorAdapterFlow(Flow flow) {
      this.upstream = flow;
   }

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      SteeringWheelMapper genericCollectorProxy = new SteeringWheelMapper(collector);
      Object result = upstream.collect(genericCollectorProxy, continuation);
      // If the upstream suspends, the suspension marker is passed back so the caller suspends too.
      // Any other result is reported as Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.INSTANCE;
   }
}
