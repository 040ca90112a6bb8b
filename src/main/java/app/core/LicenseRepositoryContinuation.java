/*
 * Continuation frame for the repository's suspending fetchTier. On resume it stores the result,
 * sets the sign bit of labelState and calls fetchTier again with itself, so that call can continue
 * from the state kept here.
 */
package app.core;

import com.renmedor.android.data.repository.LicenseRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LicenseRepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final LicenseRepository repository;

    public LicenseRepositoryContinuation(LicenseRepository licenseRepository, Continuation continuation) {
        super(continuation);
        this.repository = licenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.repository.fetchTier(this);
    }
}
