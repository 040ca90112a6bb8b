/*
 * Holds suspended state for SettingsRepository.saveFlag. On resumption it stores the incoming
 * result, marks label, and calls saveFlag again with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl {
    public final SettingsRepository owner;

    public int label;
    public Object result;

    public SettingsContinuation(SettingsRepository repository, Continuation completion) {
        super(completion);
        this.owner = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as a resumption, so saveFlag can recognise and reuse
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        // The flag argument is false; the resumed call works from the state stored in this object.
        return owner.saveFlag(false, this);
    }
}
