/*
 * Presents the READ_LOGS setup as one scrolling column: a title, the setup card with the grant
 * command, and buttons to test the permission again or skip. The screen only forwards button
 * presses, and onTestAgain and onSkip decide what follows.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color

/**
 * Shown at start-up while the READ_LOGS permission that the hardware PTT key needs is missing: the
 * setup steps with the command to grant it, Test again, and Skip.
 */
@Composable
fun ReadLogsPermissionScreen(context: Context, onTestAgain: () -> Unit, onSkip: () -> Any?) {
    val dimens = rememberUIDimensions()
    val textStyles = rememberTextSizes()
    val focusRequester = remember { FocusRequester() }
    // Starts false and is set true by copyCommandToClipboard, which switches the copy button's
    // label to "Command Copied".
    val commandCopied = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(dimens.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(dimens.paddingMedium)
    ) {
        Text(text = "Hardware PTT key setup", color = Color.White, fontSize = textStyles.titleFontSize)
        // The command names this app's own package, taken from the context, so the copied line
        // grants the permission to this installed app.
        ReadLogsSetupCard(
            layoutStyle = dimens,
            textStyles = textStyles,
            focusRequester = focusRequester,
            command = "adb shell pm grant ${context.packageName} android.permission.READ_LOGS",
            context = context,
            commandCopied = commandCopied
        )
        Button(onClick = onTestAgain) { Text("Test again") }
        // The lambda drops whatever onSkip returns, giving the button the no-result callback it
        // expects.
        OutlinedButton(onClick = { onSkip() }) { Text("Skip") }
    }
}
