@file:JvmName("AudioDeviceMonitorKt")

package com.renmedor.android.audio

/**
 * A new AudioDeviceType needs a case here and in icon(); the when is exhaustive, so the build says so.
 */
fun AudioDeviceType.displayName(): String = when (this) {
    AudioDeviceType.BLUETOOTH -> "Bluetooth"
    AudioDeviceType.ANDROID_AUTO -> "Android Auto"
    AudioDeviceType.SPEAKER -> "Speaker"
    AudioDeviceType.WIRED_HEADSET -> "Wired Headset"
    AudioDeviceType.UNKNOWN -> "Unknown"
}

/**
 * Returns an icon name string for each device type.
 */
fun AudioDeviceType.icon(): String = when (this) {
    AudioDeviceType.BLUETOOTH -> "bluetooth_audio"
    AudioDeviceType.ANDROID_AUTO -> "directions_car"
    AudioDeviceType.SPEAKER -> "volume_up"
    AudioDeviceType.WIRED_HEADSET -> "headset"
    AudioDeviceType.UNKNOWN -> "help_outline"
}
