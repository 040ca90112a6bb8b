package app.core

/**
 * Why the last connection attempt failed; the status card and the service notification show it
 * in place of the connection state.
 */
enum class LastRxInfo {
    AUTHENTICATION_FAILED,
    PROFILE_INCOMPLETE,
    NETWORK_UNAVAILABLE,
    CONNECTION_TIMEOUT,
    SERVER_UNREACHABLE,
    PERMISSION_DENIED,
    AUDIO_DEVICE_ERROR,
    UNKNOWN_ERROR
}
