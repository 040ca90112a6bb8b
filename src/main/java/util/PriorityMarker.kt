package util

/** The talkgroup priority marker: one "+" per priority level, so 3 gives "+++". */
fun priorityMarker(priority: Int): String = "+".repeat(priority)
