/*
 * Continuation for SettingsStore.load that keeps the last resumed result and a label, and hands
 * itself back to load when resumed.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsStore settingsStore;

    public ContinuationWrapper(SettingsStore settingsStore, Continuation completion) {
        super(completion);
        this.settingsStore = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, before load is re-entered with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.settingsStore.load(this);
    }
}
