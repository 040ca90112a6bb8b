package app.core;

/**
 * Represents an action that can be performed without any arguments.
 *
 * This interface extends Kotlin's `Function` marker interface and provides
 * behavior for executing a no-argument action.
 */
public interface NoArgAction extends kotlin.Function {
   Object invoke();
}
