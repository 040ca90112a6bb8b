/*
 * Exposes a given CoroutineContext as a CoroutineScope whose close cancels that context and all
 * its coroutines.
 */
package app.core

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CoroutineScopeHolder(
    private val context: CoroutineContext
) : CoroutineScope, Closeable {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel()
    }

}
