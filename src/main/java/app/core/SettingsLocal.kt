/*
 * Composition local carrying AppSettings; reads give null unless a provider above sets it.
 */
package app.core

import androidx.compose.runtime.compositionLocalOf
import com.renmedor.android.data.model.AppSettings

object SettingsLocal {
    val LocalSettings = compositionLocalOf<AppSettings?> { null }
}
