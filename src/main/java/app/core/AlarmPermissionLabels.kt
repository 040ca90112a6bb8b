package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** The label of AlarmPermissionContent's button, which opens the exact-alarm settings. */
@Composable
fun AlarmPermissionButtonLabel(colors: TextStyles) {
    Text("Allow Exact Alarms", fontSize = colors.labelLarge, fontWeight = FontWeight.Bold)
}

/** The card under the button: where the setting is found and what happens after it is allowed. */
@Composable
fun AlarmPermissionCardContent(dimens: UiDimensions, colors: TextStyles) {
    Column(Modifier.padding(dimens.paddingLarge)) {
        Text("How to allow", color = AppColors.textPrimary, fontSize = colors.bodySize, fontWeight = FontWeight.Bold)
        Text(
            "1. Tap the button above\n2. Turn on \"Allow setting alarms and reminders\"\n3. Come back: the app goes on by itself",
            color = AppColors.textSecondary,
            fontSize = colors.smallSize
        )
    }
}
