package com.renmedor.android.data.model

/** Audio processing preset (AGC, limiter and clipper configuration) in AppSettings.audioPreset. */
enum class AudioPreset {
    STANDARD,
    STUDIO
}
