/*
 * Shorthand copy of AppSettings that changes only the background-mode flag.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

fun AppSettings.copy(enabled: Boolean): AppSettings = copy(backgroundModeEnabled = enabled)
