package com.renmedor.android.audio

/** The name the routing dialog shows for an output device. */
fun AudioDeviceType.displayName(): String = when (this) {
    AudioDeviceType.SPEAKER -> "Speaker"
    AudioDeviceType.WIRED_HEADSET -> "Wired Headset"
    AudioDeviceType.BLUETOOTH -> "Bluetooth"
    AudioDeviceType.ANDROID_AUTO -> "Android Auto"
    AudioDeviceType.UNKNOWN -> "Unknown"
}
