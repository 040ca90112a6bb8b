package app.core

import androidx.compose.ui.graphics.Color

// Colours of the radio screen, its cards and the connect bar, under the names those files use.
val AccentColor = AppColors.accent
val HeaderTextColor = AppColors.titleColor
val ReceiveAccent = AppColors.receiving
val TransmitAccent = AppColors.transmitting
val TimerAccent = AppColors.tertiary
val ConnectedGradientStart = Color(0xFF1A994C)
val ConnectedGradientEnd = Color(0xFF33B366)
val DisconnectedGradientStart = Color(0xFFD93333)
val DisconnectedGradientEnd = Color(0xFFF24C4C)
