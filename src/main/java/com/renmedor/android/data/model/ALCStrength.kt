package com.renmedor.android.data.model

/** Strength of the receive automatic level control (AppSettings.rxALCStrength). */
enum class ALCStrength {
    OFF,
    LIGHT,
    MEDIUM,
    HEAVY
}
