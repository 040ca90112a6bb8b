package com.renmedor.android.network.model

/**
 * Base class representing various events that can occur in the network layer.
 */
sealed class NetworkEvent {
    /** Emitted when connected to the server. */
    object Connected : NetworkEvent()

    /** Emitted when disconnected from the server. */
    object Disconnected : NetworkEvent()

    /** Emitted when an error occurs during network operations. */
    data class Error(val message: String, val exception: Throwable? = null) : NetworkEvent()

    /** Emitted when audio data is received from the server. */
    data class AudioReceived(val opusData: ByteArray) : NetworkEvent() {
        /**
         * A generated equals() would compare the ByteArray by reference. This makes two events
         * with identical audio bytes equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioReceived) return false
            return opusData.contentEquals(other.opusData)
        }
        /**
         * This hash follows the array contents so that equal events share a hash code.
         */
        override fun hashCode(): Int = opusData.contentHashCode()
    }

    /** Emitted on authentication failure. */
    data class AuthenticationError(val message: String) : NetworkEvent()

    /** Emitted when a talker starts transmitting. */
    data class TalkerStarted(val callsign: String, val talkgroup: UInt = 0u) : NetworkEvent()

    /** Emitted when a talker stops transmitting. */
    data class TalkerStopped(val callsign: String, val talkgroup: UInt = 0u) : NetworkEvent()

    /** Emitted when the reflector requests a QSY to another talkgroup. */
    data class QsyRequested(val targetTalkgroup: UInt) : NetworkEvent()
}
