/*
 * Shows the master-password prompt for an encrypted backup: a hint line, a single-line password
 * field and an optional error line. Every piece of state lives in MutableState holders owned by
 * the caller. Typing writes the password and clears any error. The trailing PasswordToggleIcon
 * flips passwordVisible, which switches between masked and plain text. Key events pass through
 * FocusOnKeyEvent before the field handles them.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun PasswordBackupContent(
    uiState: TextStyles,
    dimens: UiDimensions,
    focusRequester: FocusRequester,
    password: MutableState<String>,
    errorMessage: MutableState<String?>,
    passwordVisible: MutableState<Boolean>,
    focusManager: FocusManager
) {
    val scrollState = rememberScrollState()
    // Height is capped at 60% of the screen and the rest scrolls, so an 800 dp screen allows at
    // most 480 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = (screenHeight * 0.6f).dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            "Enter the master password used to encrypt this backup.",
            style = uiState.bodyText,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(dimens.paddingMedium))

        // The change handler is remembered with the two holders as keys, so the same lambda is
        // reused across recompositions. Any edit nulls errorMessage, which removes the error line
        // below.
        OutlinedTextField(
            value = password.value,
            onValueChange = remember(password, errorMessage) { { text: String -> password.value = text; errorMessage.value = null } },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = dimens.buttonHeight)
                .focusRequester(focusRequester)
                .onPreviewKeyEvent { FocusOnKeyEvent(focusManager).invoke(it) as Boolean },
            label = {
                Text("Master Password", style = uiState.bodyText)
            },
            trailingIcon = {
                PasswordToggleIcon(
                    passwordVisible = passwordVisible,
                    dimens = dimens
                )
            },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            singleLine = true
        )

        // The spacer and error text appear only while errorMessage is non-null.
        errorMessage.value?.let { error ->
            Spacer(modifier = Modifier.height(dimens.paddingSmall))
            Text(
                error,
                color = Color(0xFFE53935),
                style = uiState.bodyText
            )
        }
    }
}
