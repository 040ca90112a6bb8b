/*
 * Comparator for MonitoredTalkgroup values that creates the data model's PriorityComparator on
 * every call and returns its result; any other argument type fails the cast.
 */
package app.core;

import com.renmedor.android.data.model.MonitoredTalkgroup;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        MonitoredTalkgroup tg1 = (MonitoredTalkgroup) first;
        MonitoredTalkgroup tg2 = (MonitoredTalkgroup) second;
        // Higher priority first
        return new com.renmedor.android.data.model.PriorityComparator().compare(tg1, tg2);
    }
}
