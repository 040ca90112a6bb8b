/*
 * Reduces a RadioState to a list of chosen fields, and the list has one of two shapes depending on
 * whether the radio is idle.
 */
package com.renmedor.android.viewmodel

import app.core.ConnectionState
import app.core.RadioState

internal class StateSummaryMapper : (RadioState) -> Any {
    override fun invoke(state: RadioState): Any {
        // Idle needs a connection, no transmit or receive, and both levels at or below -55; for
        // example, rxLevel -60 with micLevel -55 counts as idle.
        val isIdle = state.connectionState == ConnectionState.CONNECTED &&
                !state.isTransmitting && !state.isReceiving &&
                state.rxLevel <= -55 && state.micLevel <= -55
        return if (isIdle) {
            listOf(isIdle, state.connectionState, state.isTransmitting, state.isReceiving,
                state.currentTalker, state.localCallsign, state.profileName, state.talkgroup, state.currentSelectedTG)
        } else {
            // toInt truncates toward zero, so levels -42.9 and -42.1 both become -42 and give
            // equal lists.
            listOf(
                state.connectionState, state.isTransmitting, state.isReceiving,
                state.rxLevel.toInt(), state.micLevel.toInt(),
                state.rxPeakLevel.toInt(), state.micPeakLevel.toInt(),
                state.localCallsign, state.profileName, state.talkgroup
            )
        }
    }
}
