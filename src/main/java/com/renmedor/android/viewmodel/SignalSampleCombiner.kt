/*
 * Packs the receive flag and four level readings into an array that RadioStateBuilder reads by
 * index.
 */
package com.renmedor.android.viewmodel

internal class SignalSampleCombiner {
    suspend operator fun invoke(
        isReceiving: Boolean,
        micLevel: Float,
        micPeakLevel: Float,
        rxLevel: Float,
        rxPeakLevel: Float
    ): Array<Any?> = arrayOf(isReceiving, micLevel, micPeakLevel, rxLevel, rxPeakLevel)
}
