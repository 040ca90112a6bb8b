/*
 * Logs each BLE push-to-talk error string, then launches recovery in the view model's scope, so
 * the caller returns without waiting for recovery to finish.
 */
package com.renmedor.android.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.core.recoverBlePtt
import kotlinx.coroutines.launch

internal class BlePttErrorHandler(
    private val model: RadioViewModel
) : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e("RadioViewModel", "BLE PTT error: $error")
        model.viewModelScope.launch {
            recoverBlePtt(model)
        }
    }
}
