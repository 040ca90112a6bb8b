package app.core

/**
 * How the PTT controls key the transmitter: PUSH transmits while held, TOGGLE starts on one press
 * and stops on the next. Stored in AppSettings.pttMode.
 */
enum class PttMode {
    PUSH,
    TOGGLE
}
