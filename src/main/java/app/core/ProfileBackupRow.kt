/*
 * Renders a full-width backup status row: a check icon when status equals "success" ignoring case,
 * an error icon otherwise, then the status text in white, with a dismiss button at the far end.
 * Pressing that button runs a ClearValueAction built over messageState.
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
fun ProfileBackupRow(
    dimens: UiDimensions,
    messageState: MutableState<String?>,
    status: String,
    typography: TextStyles
) {
    val status = status
    val messageState = messageState
    val dimens2 = dimens
    val typography = typography
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = dimens2.paddingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the icon and text all the spare width, which pushes the dismiss button
        // to the far edge.
        Row(
            modifier = Modifier.weight(1.0f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Any other status, such as an error message, gets the error icon.
            val icon = if (status.equals("success", ignoreCase = true)) Icons.Default.CheckCircle else Icons.Default.Error
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(dimens2.iconMedium),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(dimens2.paddingSmall))
            Text(
                text = status,
                color = Color.White,
                fontSize = typography.labelSize,
                fontWeight = FontWeight.Medium
            )
        }
        // Keyed on messageState so the action is rebuilt only when a different state object is
        // passed, not on every recomposition.
        val onClick = remember(messageState) { ClearValueAction(messageState) }
        focusableIconButton(
            onClick = { onClick.invoke() }
        ) {
            BackupDismissIcon(dimens2)
        }
    }
}
