/*
 * Packs five connection values into an array that RadioStateBuilder reads by fixed index, so this
 * argument order must match the casts there.
 */
package com.renmedor.android.viewmodel

import app.core.ConnectionState
import com.renmedor.android.data.model.ConnectionProfile

internal class ConnectionSnapshotCollector {
    suspend operator fun invoke(
        state: ConnectionState,
        talker: String,
        selectedTalkgroup: String,
        profile: ConnectionProfile?,
        isTransmitting: Boolean
    ): Array<Any?> = arrayOf(state, talker, selectedTalkgroup, profile, isTransmitting)
}
