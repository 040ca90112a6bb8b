package app.core

/**
 * Opus stream quality used while transmitting, in the order the settings chips show it. Stored in
 * AppSettings.txQuality.
 */
enum class TxQuality {
    LOW_LATENCY,
    STANDARD,
    ULTRA
}
