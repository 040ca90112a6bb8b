package app.core;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers for Result values, which hold either a success value or a failure
 * wrapping an exception.
 */
public abstract class ResultKt {

    /**
     * Wraps the exception in a failure value.
     */
    public static final Result.Failure createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Throws the held exception if the value is a failure.
     */
    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            // Rethrows the held throwable unchanged, including checked exceptions, without
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable escape. The return type exists only so callers
     * can write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
