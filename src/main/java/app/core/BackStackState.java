/*
 * Holds a navigation back stack and a set of visible entries as state flows, and exposes read-only
 * views of both. Pushes and pops replace the whole list inside a lock, so each emission is a fresh
 * snapshot. Visible-set changes replace the set without taking that lock. popUpToEntry prunes
 * visible entries first and then trims the list through popBackStackTo. Subclasses supply entry
 * creation through createEntry.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavBackStackEntry;

public abstract class BackStackState {

    public boolean isPending;
    /**
     * Fair lock, so waiting threads get it in arrival order. It guards the read-modify-write of
     * backStack.
     */
    public final ReentrantLock lock = new ReentrantLock(true);
    public final MutableStateFlow backStack = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    public final MutableStateFlow visibleEntries;
    public final StateFlow backStackFlow;
    public final StateFlow visibleEntriesFlow;

    public BackStackState() {
        Object emptySet = EmptySet.INSTANCE;
        MutableStateFlow entries = StateFlowKt.MutableStateFlow(emptySet);
        this.visibleEntries = entries;
        this.backStackFlow = FlowKt.asStateFlow(backStack);
        this.visibleEntriesFlow = FlowKt.asStateFlow(entries);
    }

    public abstract NavBackStackEntry createEntry(NavDestination destination, Bundle arguments);

    public void removeEntry(NavBackStackEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        MutableStateFlow visibleEntries = this.visibleEntries;
        Set set = (Set) visibleEntries.getValue();
        Intrinsics.checkNotNullParameter(set, "<this>");
        // A new insertion-ordered set keeps the original order and gives the flow a new value. If
        // entry is absent, the same contents are republished.
        Collection remaining = new LinkedHashSet<>(MapsKt.mapCapacity(set.size()));
        // only the first matching element is dropped
        boolean removed = false;
        for (Object element : set) {
            boolean keep = true;
            if (!removed && Intrinsics.areEqual(element, entry)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                remaining.add(element);
            }
        }
        visibleEntries.setValue(remaining);
    }

    public void popBackStackTo(NavBackStackEntry popUpTo, boolean saveState) {
        Intrinsics.checkNotNullParameter(popUpTo, "popUpTo");
        Lock lock = this.lock;
        lock.lock();
        try {
            MutableStateFlow backStack = this.backStack;
            Iterable entries = (Iterable) backStack.getValue();
            ArrayList kept = new ArrayList<>();
            // keeps the entries that come before popUpTo
            for (Object element : entries) {
                if (Intrinsics.areEqual(element, popUpTo)) {
                    break;
                }
                kept.add(element);
            }
            // Drops popUpTo and everything above it: [A, B, C, D] popped to C becomes [A, B]. If
            // popUpTo is absent, the whole list is kept.
            backStack.setValue(kept);
        } finally {
            lock.unlock();
        }
    }

    public void popUpToEntry(NavBackStackEntry popUpTo, boolean saveState) {
        NavBackStackEntry navBackStackEntry;
        Intrinsics.checkNotNullParameter(popUpTo, "popUpTo");
        MutableStateFlow visibleEntries = this.visibleEntries;
        Iterable iterable = (Iterable) visibleEntries.getValue();
        boolean isCollection = iterable instanceof Collection;
        StateFlow backStackFlow = this.backStackFlow;
        // The early return is taken only when popUpTo is found by identity among visible entries
        // but not on the back stack. An empty visible set or no match falls through to the
        // removal.
        if (!isCollection || !((Collection) iterable).isEmpty()) {
            for (Object candidate : iterable) {
                if (candidate == popUpTo) {
                    // a visible entry that is no longer on the back stack is left alone
                    Iterable iterable2 = (Iterable) backStackFlow.getValue();
                    if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                        Iterator it2 = iterable2.iterator();
                        do {
                            if (!it2.hasNext()) {
                                return;
                            }
                        } while (it2.next() != popUpTo);
                        // popUpTo is on the back stack, so the loop ends and the removal below
                        // runs.
                        break;
                    }
                    return;
                }
            }
        }
        visibleEntries.setValue(SetsKt.minus((Set) visibleEntries.getValue(), popUpTo));
        List entries = (List) backStackFlow.getValue();
        ListIterator listIterator = entries.listIterator(entries.size());
        // finds the nearest entry below popUpTo
        while (true) {
            if (!listIterator.hasPrevious()) {
                navBackStackEntry = null;
                break;
            }
            navBackStackEntry = (NavBackStackEntry) listIterator.previous();
            // Skips popUpTo and anything at or above its last position. For back stack [A, B, C]
            // popped to C, the result is B. If popUpTo is not on the stack, its last index is -1,
            // nothing qualifies and the result is null.
            if (!Intrinsics.areEqual(navBackStackEntry, popUpTo)
                    && ((List) backStackFlow.getValue()).lastIndexOf(navBackStackEntry) < ((List) backStackFlow.getValue()).lastIndexOf(popUpTo)) {
                break;
            }
        }
        NavBackStackEntry previousEntry = navBackStackEntry;
        if (previousEntry != null) {
            visibleEntries.setValue(SetsKt.minus((Set) visibleEntries.getValue(), previousEntry));
        }
        // The list is trimmed only after both visible-set updates, and it is the only step here
        // done under the lock.
        popBackStackTo(popUpTo, saveState);
    }

    public void pushEntry(NavBackStackEntry backStackEntry) {
        Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            MutableStateFlow backStack = this.backStack;
            // plus builds a new list with the entry at the end, so the flow emits a new value
            // instead of a mutated one.
            backStack.setValue(CollectionsKt.plus((Collection) backStack.getValue(), backStackEntry));
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
    }
}
