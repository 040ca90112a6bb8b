package app.core

/** Talkgroup text from a profile, in the number form NetworkManager selects. */
object StringUtils {
    /** "91" or " 262 " gives the number; text that is no talkgroup number throws NumberFormatException. */
    fun parseTalkgroup(tg: String): Int =
        QuadCoreRuntime.parseTgString(tg)?.toInt() ?: throw NumberFormatException("Not a talkgroup: \"$tg\"")
}
