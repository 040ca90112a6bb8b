/*
 * Suspending lambda that reads one line from the BufferedReader held in a ValueBox and returns it,
 * or null when the box holds no reader. create makes a fresh instance over the same box, and
 * invoke runs it at once with Unit as the resume value. The read happens inline and blocks
 * whichever thread runs the coroutine.
 */
package app.core;

import java.io.BufferedReader;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ReadLineCoroutine extends SuspendLambdaBase implements Function2 {
    public final ValueBox $readerHolder;

    public ReadLineCoroutine(ValueBox valueBox, Continuation continuation) {
        super(2, continuation);
        this.$readerHolder = valueBox;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadLineCoroutine(this.$readerHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadLineCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            BufferedReader bufferedReader;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // The box is read when the body runs, not at construction, so a reader stored in the
            // box later is still used; readLine also returns null at end of stream.
            bufferedReader = (BufferedReader) this.$readerHolder.value;
            if (bufferedReader != null) {
                return bufferedReader.readLine();
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
