/*
 * Tracks fragments for one manager in two views. One is an ordered list of added fragments guarded
 * by its own lock. The other is a map from each fragment's who key to its state manager, where an
 * inactive fragment keeps its key with a null value. findFragment also descends into each active
 * fragment's child manager. makeInactive hands removed fragments to the retainer in nonConfig,
 * which must be set first.
 */
package app.core;

import androidx.fragment.app.FragmentStateManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FragmentRegistry {
    public FragmentRetainer nonConfig;
    public final ArrayList added = new ArrayList();
    public final HashMap active = new HashMap();
    public final HashMap savedState = new HashMap();

    public final void addFragment(ManagedFragment f) {
        ArrayList arrayList = this.added;
        // The duplicate check runs outside the lock; adding the same fragment twice throws
        // IllegalStateException.
        if (arrayList.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        synchronized (arrayList) {
            arrayList.add(f);
        }
        f.added = true;
    }

    public final ManagedFragment findFragmentByWho(String who) {
        FragmentStateManager manager = (FragmentStateManager) this.active.get(who);
        if (manager != null) {
            return manager.mFragment;
        }
        return null;
    }

    // searches the active fragments and, recursively, their child managers
    public final ManagedFragment findFragment(String str) {
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) this.active.values()) {
            if (manager != null) {
                ManagedFragment fragment = manager.mFragment;
                // When the who key doesn't match, the search recurses into this fragment's child
                // store, and a null result moves on to the next manager.
                if (!str.equals(fragment.who)) {
                    fragment = fragment.childManager.store.findFragment(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public final ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) this.active.values()) {
            if (manager != null) {
                arrayList.add(manager);
            }
        }
        return arrayList;
    }

    /**
     * Unlike getActiveFragments, this keeps null entries as nulls, so the list length equals the
     * map's size.
     */
    public final ArrayList getActiveFragmentsList() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) this.active.values()) {
            if (manager != null) {
                arrayList.add(manager.mFragment);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    public final List getAddedFragments() {
        ArrayList arrayList = this.added;
        if (arrayList.isEmpty()) {
            // An empty list returns a shared immutable list. Otherwise a copy is taken under the
            // lock, so callers can iterate without holding it.
            return Collections.EMPTY_LIST;
        }
        synchronized (arrayList) {
            arrayList = new ArrayList(arrayList);
        }
        return arrayList;
    }

    public final void makeActive(FragmentStateManager manager) {
        ManagedFragment fragment = manager.mFragment;
        String str = fragment.who;
        HashMap map = this.active;
        // If the key already maps to a non-null manager, nothing changes, so repeated calls keep
        // the first manager.
        if (map.get(str) != null) {
            return;
        }
        map.put(fragment.who, manager);
        if (FragmentSaver.isLoggable(2)) {
            fragment.toString();
        }
    }

    public final void makeInactive(FragmentStateManager manager) {
        ManagedFragment fragment = manager.mFragment;
        if (fragment.removed) {
            this.nonConfig.removeFragment(fragment);
        }
        // The key stays in the map with a null value instead of being removed.
        if (((FragmentStateManager) this.active.put(fragment.who, null)) != null && FragmentSaver.isLoggable(2)) {
            fragment.toString();
        }
    }
}
