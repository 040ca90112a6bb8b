package app.core

/** One row of the talkgroup quick-select list: the talkgroup, its label and whether it is the profile's default. */
data class TalkgroupEntry(val tg: String, val label: String, val isDefault: Boolean)
