package com.renmedor.android.viewmodel

import android.util.Log
import app.core.ViewModelScopes
import app.core.recoverBlePtt
import kotlinx.coroutines.launch

internal class BlePttErrorHandler(
    private val model: RadioViewModel
) : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e("RadioViewModel", "BLE PTT error: $error")
        // invoke is not suspending, so recovery is launched in the view model's scope.
        ViewModelScopes.getViewModelScope(model).launch {
            recoverBlePtt(model)
        }
    }
}
