package app.core

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun AlarmPermissionContent(
    scrollState: ScrollState,
    dimens: app.core.UiDimensions,
    colors: app.core.TextStyles,
    focusRequester: FocusRequester,
    context: Context
) {
    // verticalScroll comes before padding, so the padding scrolls with the content instead of
    // staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(dimens.paddingXXL),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The size scales from iconXL; for example, 48.dp gives 120.dp.
        Icon(
            imageVector = Icons.Filled.Schedule,
            contentDescription = "Alarm Permission",
            modifier = Modifier.size(dimens.iconXL * 2.5f),
            tint = AppColors.accent
        )
        
        Spacer(Modifier.height(dimens.paddingXXL))
        
        Text(
            "Permission Required",
            color = AppColors.textPrimary,
            fontSize = colors.titleSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        
        Spacer(Modifier.height(dimens.paddingLarge))
        
        // The line height is 1.5 times the font size; for example, 16.sp body text gives 24.sp
        // lines.
        Text(
            "RoLink requires permission to schedule exact alarms for maintaining a reliable connection to the server.",
            color = AppColors.textSecondary,
            fontSize = colors.bodySize,
            textAlign = TextAlign.Center,
            lineHeight = colors.bodySize * 1.5f
        )
        
        Spacer(Modifier.height(dimens.paddingMedium))
        
        // This is secondary text further dimmed to 80% alpha at the smaller size; for example, a
        // 12.sp font gives 16.8.sp lines.
        Text(
            "Without this permission, the app cannot send heartbeat signals to the server, and your connection will drop after 30 seconds.",
            color = AppColors.textSecondary.copy(alpha = 0.8f),
            fontSize = colors.smallSize,
            textAlign = TextAlign.Center,
            lineHeight = colors.smallSize * 1.4f
        )
        
        // This gap is 1.5 times paddingXXL, which sets the button apart from the explanatory text
        // above it.
        Spacer(Modifier.height(dimens.paddingXXL * 1.5f))
        
        // focusRequester is attached to this button, so a focus request lands on the permission
        // action. ExactAlarmLauncher receives the context to launch from on click.
        renmeDorButton(
            onClick = { ExactAlarmLauncher(context)() },
            modifier = Modifier
                .fillMaxWidth()
                .height(dimens.buttonHeight),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            focusRequester = focusRequester,
            content = { AlarmPermissionButtonLabel(colors) }
        )
        
        Spacer(Modifier.height(dimens.paddingLarge))
        
        // The half-transparent surfaceVariant background sets the card apart from the screen
        // background.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            )
        ) {
            AlarmPermissionCardContent(dimens = dimens, colors = colors)
        }
    }
}
