/*
 * Holds one shared ComposableLambda wrapping ComposeNavigatorContentLambda.INSTANCE. It is created
 * with tracking off and uses the same key as that lambda's trace events.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeNavigatorComposables {
    public static final ComposeNavigatorComposables INSTANCE = new ComposeNavigatorComposables();
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(127448943, false, ComposeNavigatorContentLambda.INSTANCE);
}
