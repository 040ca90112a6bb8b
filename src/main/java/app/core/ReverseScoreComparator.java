/*
 * Orders DeviceInfo2 entries by RSSI from strongest to weakest: for example, -40 sorts before -70,
 * so a sorted list starts with the strongest signal.
 */
package app.core;

import app.core.BlePTTMonitor.DeviceInfo2;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ReverseScoreComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Arguments are swapped, which reverses compareValues' order.
        return ComparisonsKt.compareValues(((DeviceInfo2) second).getRssi(), ((DeviceInfo2) first).getRssi());
    }
}
