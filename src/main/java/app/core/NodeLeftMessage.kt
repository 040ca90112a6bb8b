package app.core

/** A node left the reflector (type 103). */
data class NodeLeftMessage(val callsign: String)
