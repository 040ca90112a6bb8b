/*
 * Empty abstract coroutine scope base; subclasses must supply the coroutine context.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

public abstract class AppCoroutineScope implements CoroutineScope {
}
