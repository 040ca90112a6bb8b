package app.core

/**
 * The transform of RenmeDorService's combine: packs the connection state, TX active, RX active,
 * the reconnect state and the current talker into one array, in the order ConnectionStateCollector2
 * reads them. A missing talker becomes "".
 */
class AudioStateTransform : suspend (Any?, Any?, Any?, Any?, Any?) -> Array<Any?> {
    override suspend fun invoke(
        connectionState: Any?,
        txActive: Any?,
        rxActive: Any?,
        reconnectState: Any?,
        currentTalker: Any?
    ): Array<Any?> = arrayOf(connectionState, txActive, rxActive, reconnectState, currentTalker ?: "")
}
