package app.core

import com.renmedor.android.audio.AudioDeviceType

/** Action of one row of the audio routing list: hands its device to the selection callback. */
class DeviceSelectAction(
    private val onDeviceSelected: (AudioDeviceType) -> Unit,
    private val device: AudioDeviceType
) : () -> Unit {
    override fun invoke() = onDeviceSelected(device)
}
