package app.core

/**
 * Told by the UDP side when audio arrives after a silence (invoke) and when the receive level
 * drops to nothing on disconnect.
 */
interface AudioCallback {
    operator fun invoke()

    fun onVolumeUpdate(level: Int)
}
