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
    /** The name this look-up last set; a later poll of the same talk may correct it. */
    private var assigned = ""

    override fun invoke(realCallsign: String) {
        val callsign = (event as NetworkEvent.TalkerStarted).callsign
        val current = manager.currentTalker.value
        if (current.isEmpty() || (current != callsign && current != assigned)) return // the talker stopped or changed before its look-up ended
        assigned = realCallsign
        manager._currentTalker.value = realCallsign
    }
}
