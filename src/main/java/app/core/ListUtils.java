package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtils {

    private ListUtils() {}

    /**
     * Return an immutable view of the provided list.
     *
     * If {@code source} is {@code null}, returns {@code Collections.emptyList()}.
     * Otherwise returns an unmodifiable view of a shallow copy of the input —
     * callers that later mutate {@code source} will not affect the returned view.
     */
    public static <T> List<T> unmodifiableCopy(List<T> source) {
        if (source == null) return Collections.emptyList();
        // Copy first, then wrap: wrapping source directly would let later changes to source show
        // through the returned view.
        return Collections.unmodifiableList(new ArrayList<>(source));
    }
}
