/*
 * Three-argument suspend lambda that pairs a ConnectionProfile with a ConnectionState. Each invoke
 * builds a fresh instance holding the first two arguments and runs its body at once. The body
 * never suspends and returns Pair(profile, state).
 */
package app.core;

import com.renmedor.android.data.model.ConnectionProfile;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class ProfileConnectLambda extends SuspendLambdaBase implements Function3 {
    public ConnectionProfile L$0;
    public ConnectionState L$1;

    public ProfileConnectLambda(Continuation continuation ) {
        super(3, continuation);
    }

    @Override
    public final Object invoke( Object obj, Object obj2, Object obj3 ) {
        ConnectionProfile profile = (ConnectionProfile) obj;
        ConnectionState state = (ConnectionState) obj2;
        // A new instance per call keeps each call's captured arguments separate. The third
        // argument is the caller's continuation.
        ProfileConnectLambda profileConnectLambda = new ProfileConnectLambda((Continuation) obj3);
        profileConnectLambda.L$0 = profile;
        profileConnectLambda.L$1 = state;
        return profileConnectLambda.invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; otherwise that value is ignored.
        ResultKt.throwOnFailure(obj);
        // The pair holds the profile first and the state second.
        return new Pair(this.L$0, this.L$1);
    }
}
