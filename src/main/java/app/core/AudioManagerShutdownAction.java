/*
 * Coroutine body that shuts down the view model's audio manager and logs the outcome instead of
 * letting an exception escape. Each invoke call goes through create to build a fresh instance
 * bound to the given continuation, then runs invokeSuspend on it with the unit value.
 */
package app.core;

import android.util.Log;

import com.renmedor.android.viewmodel.RadioViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class AudioManagerShutdownAction extends SuspendLambdaBase implements Function2 {
    public final RadioViewModel viewModel;

    public AudioManagerShutdownAction(RadioViewModel radioViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = radioViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioManagerShutdownAction(this.viewModel, continuation);
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioManagerShutdownAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed result carries a failure, it is rethrown here before any shutdown work
        // starts.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            this.viewModel.audioManager.shutdown();
            return Integer.valueOf(Log.i("RadioViewModel", "Audio manager shutdown complete"));
        } catch (Exception e) {
            // Errors are only logged, not propagated, and the value returned is the boxed result
            // of the log call rather than a status.
            return Integer.valueOf(Log.e("RadioViewModel", "Error during audio manager shutdown", e));
        }
    }
}
