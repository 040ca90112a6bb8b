package com.renmedor.android.data.model

/** Transmit output level step (AppSettings.txPowerLevel), from the lowest to the highest. */
enum class TXPowerLevel {
    LOW,
    MEDIUM,
    HIGH,
    MAXIMUM
}
