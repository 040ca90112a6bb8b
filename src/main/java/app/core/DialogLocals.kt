package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object DialogLocals {
    /**
     * Optional override; null when no provider sets one.
     */
    val localValue: ProvidableCompositionLocal<ViewModelStoreOwner?> =
        compositionLocalOf { null }

    /**
     * Returns the provided value, or the one found from the current view.
     */
    @Composable
    fun current(): ViewModelStoreOwner? {
        // A provided value wins. An explicitly provided null also falls back to the lookup from
        // the current view.
        return localValue.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
    }
}
