package app.core

/**
 * The microphone a transmission is captured from, as the active output device implies it; each has its own mic
 * gain (AppSettings.micGainInternalMic, micGainWiredHeadset, micGainBluetooth, micGainAndroidAuto, in this order).
 */
enum class AudioRoute {
    INTERNAL_MIC,
    WIRED_HEADSET,
    BLUETOOTH,
    ANDROID_AUTO
}
