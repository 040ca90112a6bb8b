package com.renmedor.android.audio

import android.media.AudioDeviceInfo

/**
 * Bluetooth audio capabilities detected for the connected device.
 */
data class BluetoothCapabilities(
    val hasLeAudio: Boolean = false,
    val hasA2dp: Boolean = false,
    val hasSco: Boolean = false,
    val hasHearingAid: Boolean = false,
    val leAudioDevice: AudioDeviceInfo? = null,
    val a2dpDevice: AudioDeviceInfo? = null,
    val scoInputDevice: AudioDeviceInfo? = null,
    val scoOutputDevice: AudioDeviceInfo? = null,
) {
    /** Best device for microphone capture (LE Audio > SCO). */
    fun bestCaptureDevice(): AudioDeviceInfo? = leAudioDevice ?: scoInputDevice

    /** Best device for audio playback (LE Audio > A2DP > SCO). */
    fun bestPlaybackDevice(): AudioDeviceInfo? = leAudioDevice ?: a2dpDevice ?: scoOutputDevice

}
