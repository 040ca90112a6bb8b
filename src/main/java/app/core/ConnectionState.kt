package app.core

/**
 * The link to the reflector as the app shows it: NetworkManager publishes it, the radio screen,
 * the service and the car screens read it.
 */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
