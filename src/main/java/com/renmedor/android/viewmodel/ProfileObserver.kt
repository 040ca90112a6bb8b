package com.renmedor.android.viewmodel

import com.renmedor.android.data.model.ConnectionProfile

internal class ProfileObserver {
    /**
     * Collecting with this only drives the upstream flow, and values are dropped.
     */
    suspend operator fun invoke(profile: ConnectionProfile?) {
        // Intentionally ignores the emitted profile.
    }
}
