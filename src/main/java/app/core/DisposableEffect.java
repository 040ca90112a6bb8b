/*
 * The cleanup handle for a Compose disposable effect tied to one back-stack entry of a
 * DialogNavigator. When disposed, it first tells the navigator that the entry's transition has
 * completed, then removes that entry from the given SnapshotStateList.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;

public final class DisposableEffect implements DisposableEffectResult {
    public final DialogNavigator owner;
    public final NavBackStackEntry listener;
    public final SnapshotStateList listeners;

    public DisposableEffect(DialogNavigator owner, NavBackStackEntry listener, SnapshotStateList listeners) {
        this.owner = owner;
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public final void dispose() {
        DialogNavigator state = this.owner;
        NavBackStackEntry entry = this.listener;
        state.onTransitionComplete$navigation_compose_release(entry);
        this.listeners.remove(entry);
    }
}
