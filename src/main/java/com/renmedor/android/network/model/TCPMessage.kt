/*
 * Models the text control messages of the TCP channel as a sealed hierarchy. parse turns an
 * incoming line into a typed message by prefix match and falls back to Unknown. format turns the
 * two client-sent text messages back into a line, and rejects everything else.
 */
package com.renmedor.android.network.model

sealed class TCPMessage {

    // Client→Server
    data class AuthResponse(val hmacHash: String) : TCPMessage()
    object Heartbeat : TCPMessage()
    // NodeInfo is sent as a binary message, not formatted as text
    data class NodeInfo(val sw: String, val swVer: String, val tip: String) : TCPMessage()

    // Server→Client
    data class AuthChallenge(val challengeData: String) : TCPMessage()
    object AuthOk : TCPMessage()
    data class ServerInfo(val codecType: String, val clientId: String) : TCPMessage()
    data class TalkerStart(val callsign: String) : TCPMessage()
    data class TalkerEnd(val callsign: String) : TCPMessage()

    // Unknown / catch-all
    data class Unknown(val raw: String) : TCPMessage()

    companion object {
        /**
         * Branches are tried top to bottom with startsWith, so only the prefix has to match.
         * "AUTH_OK" or "HEARTBEAT" followed by any other text still matches. A line with no known
         * prefix becomes Unknown holding the whole line.
         */
        fun parse(message: String): TCPMessage = when {
            message.startsWith("AUTH_CHALLENGE:") ->
                AuthChallenge(message.removePrefix("AUTH_CHALLENGE:"))
            message.startsWith("AUTH_OK") ->
                AuthOk
            message.startsWith("SERVER_INFO:") -> {
                // Fields are colon-separated after the prefix. For example, "SERVER_INFO:opus:7"
                // gives codecType "opus" and clientId "7". A missing field becomes an empty
                // string, and any fields after the second are dropped.
                val parts = message.removePrefix("SERVER_INFO:").split(":")
                ServerInfo(
                    codecType = parts.getOrElse(0) { "" },
                    clientId = parts.getOrElse(1) { "" }
                )
            }
            message.startsWith("TALKER_START:") ->
                TalkerStart(message.removePrefix("TALKER_START:"))
            message.startsWith("TALKER_END:") ->
                TalkerEnd(message.removePrefix("TALKER_END:"))
            message.startsWith("HEARTBEAT") ->
                Heartbeat
            else -> Unknown(message)
        }

        /**
         * Only AuthResponse and Heartbeat have a text form; every other case throws
         * IllegalArgumentException. Because this when is an exhaustive expression over the sealed
         * class, a new subtype won't compile until it is handled here.
         */
        fun format(message: TCPMessage): String = when (message) {
            is AuthResponse -> "AUTH_RESPONSE:${message.hmacHash}"
            is Heartbeat -> "HEARTBEAT"
            is NodeInfo -> throw IllegalArgumentException("NodeInfo must be sent as binary message")
            is AuthChallenge -> throw IllegalArgumentException("Cannot format server-only message: $message")
            is AuthOk -> throw IllegalArgumentException("Cannot format server-only message: $message")
            is ServerInfo -> throw IllegalArgumentException("Cannot format server-only message: $message")
            is TalkerStart -> throw IllegalArgumentException("Cannot format server-only message: $message")
            is TalkerEnd -> throw IllegalArgumentException("Cannot format server-only message: $message")
            is Unknown -> throw IllegalArgumentException("Cannot format server-only message: $message")
        }
    }
}
