package app.core

import com.renmedor.android.data.model.MonitoredTalkgroup

/** Puts the selected talkgroup ahead of the others. */
class TalkgroupSelection(private val selectedTalkgroup: String) : Comparator<MonitoredTalkgroup> {
    override fun compare(a: MonitoredTalkgroup, b: MonitoredTalkgroup): Int =
        compareValues(b.tg == selectedTalkgroup, a.tg == selectedTalkgroup)
}

/** Orders the monitor chips by [first], then highest priority first. */
class TalkgroupSortComparator(private val first: Comparator<MonitoredTalkgroup>) : Comparator<MonitoredTalkgroup> {
    override fun compare(a: MonitoredTalkgroup, b: MonitoredTalkgroup): Int {
        val byFirst = first.compare(a, b)
        return if (byFirst != 0) byFirst else compareValues(b.priority, a.priority)
    }
}
