/*
 * Saved state for a suspended call to SettingsRepository.loadEntry: the entry being worked on, the
 * last resumed result and a label.
 */
package app.core;

import com.renmedor.android.data.model.LastHeardEntry;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntryLoadContinuation extends ContinuationImpl {
    public LastHeardEntry entry;
    public Object result;
    public int label;
    public final SettingsRepository this$0;

    public EntryLoadContinuation(SettingsRepository settingsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    @Override // app.core.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before loadEntry is re-entered with this object as its
        // continuation and a null entry argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadEntry(null, this);
    }
}
