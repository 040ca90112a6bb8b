/*
 * Maps each emitted profile list to the profile whose id matches profileId. It sends null
 * downstream when nothing matches or the list is empty.
 */
package app.core

import com.renmedor.android.data.model.ConnectionProfile
import kotlinx.coroutines.flow.FlowCollector

class ProfileFilterCollector(
    private val downstream: FlowCollector<ConnectionProfile?>,
    private val profileId: Int
) : FlowCollector<List<ConnectionProfile>> {
    override suspend fun emit(value: List<ConnectionProfile>) = downstream.emit(value.firstOrNull { it.id == profileId })
}
