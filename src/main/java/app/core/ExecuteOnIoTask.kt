/*
 * Runs fetchOnIo on Dispatchers.IO, suspending the caller until its result returns.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun TcpConnectionManager.executeOnIo(
    cacheStore: String,
    key: Int
) = withContext(Dispatchers.IO) { fetchOnIo(cacheStore, key) }
