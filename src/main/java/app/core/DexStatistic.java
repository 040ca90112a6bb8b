package app.core;

/**
 * Dex statistics, each carrying a long value equal to its ordinal.
 */
public enum DexStatistic {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    public final long value;

    DexStatistic(long v) {
        this.value = v;
    }
}
