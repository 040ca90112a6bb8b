/*
 * Presents an array of enum constants as a read-only Kotlin list that also serves as EnumEntries,
 * finding constants by their ordinal instead of scanning the array.
 */
package app.core;

import java.io.Serializable;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList<T extends Enum<?>> extends kotlin.collections.AbstractList implements EnumEntries, Serializable {
    public final T[] entries;

    public EnumEntriesList(T[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public boolean contains(Object element) {
        // An element counts only if the slot at its ordinal holds that same constant, so a
        // constant of another enum with a matching ordinal gives false, and so does an ordinal
        // past the array end, because getOrNull returns null there.
        if (!(element instanceof Enum)) {
            return false;
        }
        T enumElement = (T) element;
        T[] entryArray = this.entries;
        return ((Enum) kotlin.collections.ArraysKt.getOrNull((Object[]) entryArray, enumElement.ordinal())) == enumElement;
    }

    @Override
    public Object get(int index) {
        T[] entryArray = this.entries;
        kotlin.collections.AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, entryArray.length);
        return entryArray[index];
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        T enumElement = (T) element;
        int enumOrdinal = enumElement.ordinal();
        if (((Enum) kotlin.collections.ArraysKt.getOrNull((Object[]) this.entries, enumOrdinal)) == enumElement) {
            return enumOrdinal;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        // Because lookup goes only by ordinal, a constant has at most one position, so the last
        // index equals indexOf's result.
        return indexOf((Enum) element);
    }
}
