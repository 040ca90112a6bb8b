/*
 * Collects the repository's profile flow through a ProfileFilterCollector built from the
 * downstream collector and the given integer; the call suspends until that flow completes.
 */
package com.renmedor.android.viewmodel

import app.core.ProfileFilterCollector
import com.renmedor.android.data.model.ConnectionProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ProfileFlowCollector(
    private val model: RadioViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<ConnectionProfile?>, value: Int) {
        model.profileRepository.profilesFlow.collect(ProfileFilterCollector(collector, value))
    }
}
