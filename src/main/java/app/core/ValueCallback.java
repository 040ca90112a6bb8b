/*
 * One-argument Kotlin function type whose invoke takes a value and returns a result.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;

public interface ValueCallback extends FunctionBase, Function1 {
    Object invoke(Object channel);
}
