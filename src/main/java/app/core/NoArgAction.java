package app.core;

/**
 * Represents an action that can be performed without any arguments.
 *
 * This interface extends Kotlin's `Function0` interface and provides
 * behavior for executing a no-argument action.
 */
public interface NoArgAction extends kotlin.jvm.functions.Function0 {
   Object invoke();
}
