package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Puts the READ_LOGS grant command on the clipboard and marks it copied for the button's label. */
fun copyCommandToClipboard(context: Context, command: String, commandCopied: MutableState<Boolean>) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("command", command))
    commandCopied.value = true
}

/** The copy button's label in ReadLogsSetupCard: says whether the command is on the clipboard. */
@Composable
fun TestAgainContent(layoutStyle: UiDimensions, textStyles: TextStyles, commandCopied: MutableState<Boolean>) {
    Text(if (commandCopied.value) "Command Copied" else "Copy Command", fontSize = textStyles.buttonFontSize)
}
