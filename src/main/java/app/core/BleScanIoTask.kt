package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BleScanIoTask(
    val context: String,
    val repository: TcpConnectionManager,
    val deviceId: String,
    val timeoutMs: Long
) : suspend (CoroutineScope) -> Any? {
    // Runs the work on the IO dispatcher and returns its result
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The caller suspends until BleScanIoWork finishes on IO. timeoutMs is only passed
        // through, and no timeout is applied here.
        return withContext(Dispatchers.IO, BleScanIoWork(context, repository, deviceId, timeoutMs))
    }
}
