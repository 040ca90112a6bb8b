/*
 * Renders a card of numbered setup steps for running a command from a computer over USB debugging.
 * The command is shown in a dark monospace box above a full-width button that copies it to the
 * clipboard. The copy action and the button's content both receive the same commandCopied state.
 * All text is white, and spacing and font sizes come from the passed dimension and style objects.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ReadLogsSetupCard(
    layoutStyle: UiDimensions,
    textStyles: TextStyles,
    focusRequester: FocusRequester,
    command: String,
    context: Context,
    commandCopied: MutableState<Boolean>
) {
    // Children are left-aligned and separated by the medium padding, inside large padding on all
    // sides.
    Column(
        modifier = Modifier.padding(layoutStyle.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(layoutStyle.paddingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Setup Steps:",
            color = Color.White,
            fontSize = textStyles.titleFontSize,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "1. Connect your device to a computer via USB",
            color = Color.White,
            fontSize = textStyles.bodyFontSize
        )
        Text(
            text = "2. Enable USB Debugging in Developer Options",
            color = Color.White,
            fontSize = textStyles.bodyFontSize
        )
        Text(
            text = "3. Open a terminal/command prompt on your computer",
            color = Color.White,
            fontSize = textStyles.bodyFontSize
        )
        Text(
            text = "4. Run this command:",
            color = Color.White,
            fontSize = textStyles.bodyFontSize
        )
        // The near-black surface sets the command off from the card, and fillMaxWidth lets long
        // commands use the whole row.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.small,
            color = Color(0xFF0D0D0D)
        ) {
            MonospaceLogText(
                uiDimensions = layoutStyle,
                textStyles = textStyles,
                text = command
            )
        }
        // The focus requester is attached to this button, so a caller requesting focus lands on
        // the copy action.
        renmeDorButton(
            onClick = { copyCommandToClipboard(context, command, commandCopied) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            ),
            focusRequester = focusRequester
        ) {
            TestAgainContent(layoutStyle, textStyles, commandCopied)
        }
        Text(
            text = "5. Click 'Test Again' below after running the command",
            color = Color.White,
            fontSize = textStyles.bodyFontSize
        )
    }
}
