package app.core;

import java.util.LinkedHashMap;

/**
 * Holds a LinkedHashMap in memory.
 */
public final class LinkedMapHolder extends HolderBase {
    /**
     * LinkedHashMap iterates entries in insertion order.
     */
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
