package com.renmedor.android.network

import com.renmedor.android.network.model.NetworkEvent

/**
 * Callback that stores the given callsign as the current talker. The cast throws unless event is
 * TalkerStarted.
 */
class TalkerStartedCallsignAssigner(
    private val event: NetworkEvent,
    private val manager: NetworkManager
) : (String) -> Unit {
    override fun invoke(realCallsign: String) {
        (event as NetworkEvent.TalkerStarted).callsign
        if (manager.currentTalker.value.isEmpty()) return // the talker stopped before its look-up ended
        manager._currentTalker.value = realCallsign
    }
}
