package app.core

/** A node logged in to the reflector (type 102). */
data class NodeJoinedMessage(val callsign: String)
