package app.core;

import kotlin.jvm.internal.FunctionBase;

/**
 * Untyped one-argument function. Callers cast both the argument and the result.
 */
public interface ValueCallback extends FunctionBase {
    Object invoke(Object channel);
}
