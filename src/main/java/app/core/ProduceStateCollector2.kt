/*
 * Suspends while collecting every value from flow through a ProduceStateCollector built for scope.
 */
package app.core

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow

suspend fun ProduceStateCollector2(flow: Flow<*>, scope: ProduceStateScope<Any?>) {
    flow.collect(ProduceStateCollector(scope))
}
