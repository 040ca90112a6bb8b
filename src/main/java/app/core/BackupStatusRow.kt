/*
 * Shows a full-width status row with a success or error icon and the status text on the left, and
 * a focusable dismiss button on the right. The only state it changes is the message state it is
 * given: pressing the button sets that value to null. Sizes and text styles come from the passed
 * dimensions and typography.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun BackupStatusRow(
    dimens: UiDimensions,
    messageState: MutableState<String?>,
    status: String,
    typography: TextStyles
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.paddingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row takes weight 1f, so it fills whatever width the dismiss button leaves and
        // keeps the button at the far end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is chosen by a case-insensitive match with "success". For example,
            // "Success" or "SUCCESS" shows the check icon, while "failed", "" or any other value
            // shows the error icon.
            Icon(
                imageVector = if (status.equals("success", ignoreCase = true)) Icons.Default.CheckCircle else Icons.Default.Error,
                contentDescription = null,
                modifier = Modifier.size(dimens.iconMedium),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(dimens.paddingSmall))
            Text(
                text = status,
                color = Color.White,
                fontSize = typography.statusText,
                fontWeight = FontWeight.Medium
            )
        }
        // The click lambda is remembered with messageState as its key. It is rebuilt only when a
        // different state object is passed in, not on every recomposition.
        val iconClickState =
            remember(messageState) { { messageState.value = null } }
        focusableIconButton(
            onClick = iconClickState,
            content = {
                BackupDismissIcon(dimens)
            }
        )
    }
}
