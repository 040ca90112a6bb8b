package app.core

/** A talker stopped on a talkgroup (type 105); tg is 0 when the server sends none. */
data class TalkerStoppedMessage(val tg: UInt, val callsign: String)
