package com.renmedor.android.data.model

/** How much DSP the HD voice path applies (AppSettings.voiceProcessingMode). */
enum class VoiceProcessingMode {
    NATURAL,
    ENHANCED,
    FULL
}
