/*
 * Coroutine body that sends one byte array through the UDP audio manager and completes with the
 * unit value. create copies the manager and the array reference into a new instance for each
 * start, and invoke runs that instance immediately.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class WriteBytesTask extends SuspendLambdaBase implements Function2 {
    public final UdpAudioManager audioManager;
    public final byte[] bytes;

    public WriteBytesTask(UdpAudioManager udpAudioManager, byte[] bArr,
            Continuation continuation) {
        super(2, continuation);
        this.audioManager = udpAudioManager;
        this.bytes = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteBytesTask(this.audioManager, this.bytes, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteBytesTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the body has no suspension points,
        // so send runs within this same call.
        ResultKt.throwOnFailure(obj);
        // The array reference stored at construction is passed on unchanged, so any change to the
        // array before the task runs changes what is sent.
        this.audioManager.send(this.bytes);
        return UnitObject.INSTANCE;
    }
}
