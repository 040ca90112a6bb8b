/*
 * Renders a master-password form from MutableState holders owned by the caller, which it only
 * reads and writes; the caller keeps the values and sets the error. Typing in either field stores
 * the text and clears the shared error, so the red message disappears on the next recomposition
 * until something sets it again. Each field's visibility flag, read here and passed to its
 * trailing toggle icon, picks plain or masked display. The whole column is height-capped and
 * scrolls when its content is taller.
 */
package app.core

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

/**
 * Scrollable body of the profile backup section: master password, its confirmation
 * and an optional error message.
 */
internal class ProfileBackupSectionContent(
    private val textStyles: TextStyles,
    private val dimens: UiDimensions,
    private val focusRequester: FocusRequester,
    private val password: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val confirmPassword: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val confirmPasswordVisible: MutableState<Boolean>
) {
    /**
     * Declared as an operator, so callers render the section by calling the instance like a
     * function; all state it shows lives in the constructor's holders.
     */
    @Composable
    operator fun invoke() {
        val scrollState = rememberScrollState()
        // The form may take at most 60% of the screen height and scrolls beyond that
        val maxFormHeight = (LocalConfiguration.current.screenHeightDp * 0.6F).dp
        // For an 800dp-tall screen the cap is 480dp; fillMaxWidth plus verticalScroll lets fields
        // past that height be scrolled into view instead of clipped.
        val modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = maxFormHeight)
            .verticalScroll(scrollState)

        Column(modifier = modifier) {
            Text(
                text = "Enter a master password to encrypt your profile backup.\nYou'll need this password to restore.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = textStyles.bodyFontSize
            )

            val sectionSpacing = dimens.spacingLarge
            val fieldSpacing = dimens.spacingMedium
            val fieldMinHeight = dimens.textFieldMinHeight

            Spacer(Modifier.height(sectionSpacing))

            // Reading passwordVisible.value during composition means flipping it from the toggle
            // icon recomposes this field with the new transformation.
            val transformation: VisualTransformation =
                if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
            val passwordKeyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            )
            // Only the first field gets the focus requester, so a focus request from the owner
            // lands on the master password field. Key events pass through FocusOnKeyEvent before
            // the text field sees them, and its result decides whether the event is consumed.
            val modifier3 = Modifier
                .fillMaxWidth()
                .heightIn(min = fieldMinHeight)
                .focusRequester(focusRequester)
                .onPreviewKeyEvent { FocusOnKeyEvent(focusManager).invoke(it) as Boolean }

            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it; errorMessage.value = null },
                modifier = modifier3,
                label = { Text("Master Password", fontSize = textStyles.bodyFontSize) },
                trailingIcon = { PasswordToggleIcon(passwordVisible, dimens) },
                visualTransformation = transformation,
                keyboardOptions = passwordKeyboardOptions,
                singleLine = true
            )

            Spacer(Modifier.height(fieldSpacing))

            val confirmTransformation: VisualTransformation =
                if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
            // Done instead of Next marks this as the last field in the form.
            val confirmKeyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            )
            // No focus requester here, unlike the first field, so this field is reached only by
            // moving focus, not by a direct request.
            val confirmModifier = Modifier
                .fillMaxWidth()
                .heightIn(min = fieldMinHeight)
                .onPreviewKeyEvent { FocusOnKeyEvent(focusManager).invoke(it) as Boolean }

            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = { confirmPassword.value = it; errorMessage.value = null },
                modifier = confirmModifier,
                label = { Text("Confirm Password", fontSize = textStyles.bodyFontSize) },
                trailingIcon = { PasswordToggleIcon(confirmPasswordVisible, dimens) },
                visualTransformation = confirmTransformation,
                keyboardOptions = confirmKeyboardOptions,
                singleLine = true
            )

            // Copied into a local so the null check smart-casts and the same value is both tested
            // and shown.
            val error = errorMessage.value
            if (error != null) {
                Spacer(Modifier.height(fieldSpacing))
                // A fixed literal color is used, so the error text does not follow the theme's
                // color scheme.
                Text(
                    text = error,
                    color = Color(0xFFE53935),
                    fontSize = textStyles.bodyFontSize
                )
            }
        }
    }
}
