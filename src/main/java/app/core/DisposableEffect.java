package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.core.n60;
import app.core.ol;
import app.core.wd0;

public final class DisposableEffect implements DisposableEffectResult {
    public final ol owner;
    public final n60 listener;
    public final SnapshotStateList listeners;

    public DisposableEffect(ol owner, n60 listener, SnapshotStateList listeners) {
        this.owner = owner;
        this.listener = listener;
        this.listeners = listeners;
    }

    /**
     * On disposal the same listener is passed to the owner's state, then removed from the shared
     * listener list.
     */
    @Override
    public final void dispose() {
        wd0 state = this.owner.b();
        n60 entry = this.listener;
        state.b(entry);
        this.listeners.remove(entry);
    }
}
