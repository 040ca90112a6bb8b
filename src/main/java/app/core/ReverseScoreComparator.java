package app.core;

import java.util.Comparator;

public final class ReverseScoreComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Arguments are swapped, which reverses ScoreCompare's order.
        return ScoreCompare.compare(((DeviceInfo2) second).score, ((DeviceInfo2) first).score);
    }
}
