/*
 * Builds the license activation screen in Jetpack Compose: a header with a back button, an
 * optional banner naming the current tier, two tier rows, an email field, an Activate button and
 * two outlined buttons. Every outcome is handed to the caller through callback parameters. The
 * email field switches between two modes using three pieces of remembered state. It starts
 * read-only with an Edit icon, becomes editable after a press on it is released, and returns to
 * read-only when it loses focus, on the keyboard's Done action, or on a Back key press while
 * editing. The typed text is checked only against the platform email pattern, and that check
 * decides whether Activate is enabled. FeatureTierRow draws each tier line and highlights the one
 * matching the current tier.
 */
@file:JvmName("LicenseActivationScreenKt")
package app.core

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.painterResource
import yo3tco.renmedor.R
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.renmedor.android.data.model.LicenseTier

/**
 * Every default callback is a no-op, so with no arguments the screen renders but its buttons do
 * nothing. currentTier defaults to FREE, which hides the tier banner and leaves both tier rows
 * unhighlighted.
 */
@Composable
fun LicenseActivationScreen(
    currentTier: LicenseTier = LicenseTier.FREE,
    onActivate: (email: String) -> Unit = {},
    onSkip: () -> Unit = {},
    onRestorePurchases: () -> Unit = {},
    onNavigateBack: () -> Unit = {}
) {
    // Every spacing, corner, border, icon and font size below is read from these two helper
    // objects rather than written inline.
    val margins = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    // Needed so the Back-key handler can clear focus from the field, which then triggers the
    // onFocusChanged reset of edit mode.
    val focusManager = LocalFocusManager.current
    // Held with remember rather than saved state, so the typed email is lost on a configuration
    // change or when the screen leaves composition; it is later passed to onActivate untrimmed.
    var emailInput by remember { mutableStateOf("") }
    // The field stays read-only until it is pressed, then it can be edited
    var inputIsPressed by remember { mutableStateOf(false) }
    // Passed to the OutlinedTextField so the LaunchedEffect below can watch its press
    // interactions. It is remembered so that the effect keyed on it starts once, not on every
    // recomposition.
    val inputInteractionSource = remember { MutableInteractionSource() }
    // Mirrors the field's focus from onFocusChanged. Combined with inputIsPressed, it shows the
    // focus border only while the field is focused but not yet in edit mode.
    var inputIsFocused by remember { mutableStateOf(false) }

    fun String.isEmailValid(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

    // This preview handler runs before the text field sees the key. While editing, a Back key-down
    // clears focus and returns true to consume the event, so that back press ends edit mode
    // instead of reaching other back handling; the following onFocusChanged then sets
    // inputIsPressed to false. Outside edit mode it returns false and Back passes through
    // untouched. Only focus is cleared, and the typed text is kept.
    val clearInputOnKeyPress = Modifier.Companion.onPreviewKeyEvent { keyEvent ->
        if (inputIsPressed && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Back) {
            focusManager.clearFocus()
            true
        } else {
            false
        }
    }

    // The outer column does not scroll; only the inner content column does, so the header row
    // stays fixed at the top.
    Column(
        modifier = Modifier.Companion
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top gap is the sum of two tokens, paddingXXL plus paddingLarge, rather than a single
        // size.
        Spacer(modifier = Modifier.Companion.height(margins.paddingXXL + margins.paddingLarge))
        // —— Header ——————————————————————————————————————————————————————————
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = margins.paddingLarge),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // The back arrow calls onNavigateBack directly; the screen does no navigation of its
            // own.
            renmeDorIconButton(
                onClick = onNavigateBack,
                icon = Icons.Default.ArrowBack,
                contentDescription = "Back"
            )
            Text(
                text = "Unlock RenmeDor",
                color = AppColors.textPrimary,
                fontSize = textSizes.headline,
                fontWeight = FontWeight.Companion.Bold,
                modifier = Modifier.Companion.padding(start = margins.paddingMedium)
            )
        }

        Spacer(modifier = Modifier.Companion.height(margins.paddingMedium))

        // —— Content ——————————————————————————————————————————————————————————
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = margins.paddingLarge)
                .padding(bottom = margins.paddingXL),
            verticalArrangement = Arrangement.spacedBy(margins.paddingMedium),
            horizontalAlignment = Alignment.Companion.Start
        ) {
            // Current tier
            if (currentTier != LicenseTier.FREE) {
                // Appears for any tier other than FREE and prints the enum constant's name as is,
                // e.g. PRO gives "Current tier: PRO".
                Surface(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    shape = RoundedCornerShape(margins.cornerSmall),
                    color = AppColors.success.copy(alpha = 0.2f)
                ) {
                    Text(
                        text = "Current tier: ${currentTier.name}",
                        modifier = Modifier.Companion.padding(margins.paddingMedium),
                        color = AppColors.success,
                        fontSize = textSizes.body,
                        fontWeight = FontWeight.Companion.Bold
                    )
                }
            }

            // Feature description
            Column(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(margins.paddingNormal),
                horizontalAlignment = Alignment.Companion.Start
            ) {
                Text(
                    text = "Support development & unlock features:",
                    color = AppColors.textSecondary,
                    fontSize = textSizes.body,
                    fontWeight = FontWeight.Companion.Medium
                )

                // isActive compares against currentTier, so at most one of the two rows is
                // highlighted, and none is for FREE.
                FeatureTierRow(
                    title = "Pro (1 coffee)",
                    description = "5 profiles",
                    isActive = currentTier == LicenseTier.PRO
                )

                FeatureTierRow(
                    title = "Advanced (3+ coffees)",
                    description = "10 profiles + advanced features",
                    isActive = currentTier == LicenseTier.ADVANCED
                )
            }

            //  ———————————————— How to unlock section ————————————————
            //  Divider
            Divider(
                color = AppColors.textSecondary.copy(alpha = 0.2f)
            )

            //  Email entry
            Text(
                text = "Enter your BuyMeACoffee email:",
                color = AppColors.textPrimary,
                fontSize = textSizes.body,
                fontWeight = FontWeight.Companion.Medium
            )

            // A press on the field switches it into edit mode
            LaunchedEffect(inputInteractionSource) {
                // Collects for as long as this effect stays in composition. Only
                // PressInteraction.Release counts, so a press that is cancelled, for example by
                // dragging off the field, does not switch on edit mode.
                inputInteractionSource.interactions.collect { interaction ->
                    if (interaction is PressInteraction.Release) {
                        inputIsPressed = true
                    }
                }
            }

            // readOnly, the trailing icon, the cursor color and the focused border color all
            // depend on inputIsPressed, so one flag switches the field's whole look between
            // read-only and edit mode. In read-only mode the field can still take focus, and that
            // is when focusBorder draws its outline.
            OutlinedTextField(
                value = emailInput,
                onValueChange = { emailInput = it },
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        inputIsFocused = focusState.isFocused
                        // Leave edit mode once the field loses focus
                        if (!focusState.isFocused) {
                            // This is the reset path used when the Back handler clears focus or
                            // when focus moves away in any other way. The Done action resets the
                            // flag without leaving focus, so after Done the field shows the focus
                            // border again.
                            inputIsPressed = false
                        }
                    }
                    .focusBorder(
                        isFocused = inputIsFocused && !inputIsPressed,
                        shape = RoundedCornerShape(margins.cornerSmall),
                        width = margins.borderNormal,
                        enabled = true
                    )
                    .then(clearInputOnKeyPress),
                readOnly = !inputIsPressed,
                placeholder = {
                    Text(text = "Email address")
                },
                trailingIcon = if (!inputIsPressed) {
                    {
                        // Shown only in read-only mode as a hint that the field can be pressed.
                        // The null contentDescription marks it as decorative for accessibility.
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = null,
                            modifier = Modifier.Companion.size(margins.iconSmall)
                        )
                    }
                } else null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { inputIsPressed = false }),
                singleLine = true,
                interactionSource = inputInteractionSource,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = AppColors.textPrimary,
                    unfocusedTextColor = AppColors.textPrimary,
                    cursorColor = if (inputIsPressed) AppColors.accent else Color.Companion.Transparent,
                    focusedBorderColor = if (inputIsPressed) AppColors.accent else AppColors.accent.copy(
                        alpha = 0.5f
                    ),
                    unfocusedBorderColor = AppColors.textSecondary
                )
            )

            // This Spacer is a child of the column, so it adds to the column's spacedBy gaps: the
            // space between field and button becomes paddingMedium + paddingNormal +
            // paddingMedium. The LaunchedEffect above emits no layout node and adds no gap.
            Spacer(modifier = Modifier.Companion.height(margins.paddingNormal))

            //  Activate button — disabled until the email is valid
            val isEmailValid = emailInput.isEmailValid()
            // Disabled while the pattern check fails. Both the click and the key handler below are
            // gated by isEmailValid, so onActivate only receives a string that matched the
            // pattern, passed through without trimming.
            Button(
                onClick = { onActivate(emailInput) },
                enabled = isEmailValid,
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .onKeyEvent {
                        // A hardware Enter key-down also calls onActivate and is consumed.
                        // isEmailValid is the value from the latest composition and is recomputed
                        // whenever emailInput changes, so the same rule gates both the key and the
                        // click.
                        if (isEmailValid && it.key == Key.Companion.Enter &&
                            it.type == KeyEventType.KeyDown
                        ) {
                            onActivate(emailInput)
                            true
                        } else false
                    },
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.success,
                    disabledContainerColor = AppColors.textSecondary.copy(alpha = 0.3f)
                ),
                shape = RoundedCornerShape(margins.cornerSmall)
            ) {
                Text(
                    text = "Activate",
                    fontSize = textSizes.label,
                    fontWeight = FontWeight.Companion.SemiBold
                )
            }

            // Skip and Restore buttons
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(margins.paddingNormal),
                verticalAlignment = Alignment.Companion.Top
            ) {
                // Skip button
                renmeDorOutlinedButton(
                    onClick = onSkip,
                    modifier = Modifier.Companion.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = AppColors.accent
                    ),
                    content = {
                        Text(
                            text = "Skip",
                            fontSize = textSizes.label
                        )
                    }
                )

                // PayPal button: opens the PayPal donation page in the browser
                renmeDorOutlinedButton(
                    onClick = onRestorePurchases,
                    modifier = Modifier.Companion.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Color(0xFF0079C1)
                    ),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_paypal),
                            contentDescription = "PayPal",
                            tint = Color.Unspecified,
                            modifier = Modifier.Companion.size(margins.iconSmall)
                        )
                        Spacer(modifier = Modifier.Companion.width(margins.paddingSmall))
                        Text(
                            text = "PayPal",
                            fontSize = textSizes.label
                        )
                    }
                )
            }

            // Helper text
            Text(
                text = "Enter the same email you used when donating via BuyMeACoffee or PayPal. " +
                        "Your tier is automatically determined by total support. This device will be " +
                        "registered (PRO: 3 devices, ADVANCED: 5 devices).\n\n" +
                        "Note: If you used Apple Pay with \"Hide My Email\", use the Apple Private Relay " +
                        "email (e.g., xyz@privaterelay.appleid.com) from your receipt.",
                color = AppColors.textSecondary,
                fontSize = textSizes.caption,
                textAlign = TextAlign.Center,
                lineHeight = textSizes.headline
            )
        }
    }
}

/**
 * Draws one tier line, with the title above the description on the left. When isActive is true, it
 * adds an Active label on the right and a faint success tint behind the whole row.
 */
@Composable
fun FeatureTierRow(
    title: String,
    description: String,
    isActive: Boolean = false
) {
    // Reads the same helpers as the screen, so its sizes match the surrounding layout.
    val textSizes = rememberTextSizes()
    val dims = rememberUIDimensions()

    // background is applied before padding, so the tinted rounded area includes the padding.
    // Inactive rows draw a transparent background with the same padding, so active and inactive
    // rows keep the same size.
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .background(
                if (isActive) AppColors.success.copy(alpha = 0.1f)
                else Color.Companion.Transparent,
                shape = RoundedCornerShape(dims.cornerSmall)
            )
            .padding(
                horizontal = dims.paddingNormal,
                vertical = dims.paddingNormal
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the label. This pushes Active
        // to the right edge and lets a long description wrap instead of overlapping it.
        Column(modifier = Modifier.Companion.weight(1f)) {
            Text(
                text = title,
                color = if (isActive) AppColors.success else AppColors.textPrimary,
                fontSize = textSizes.body,
                fontWeight = FontWeight.Companion.SemiBold
            )
            Text(
                text = description,
                color = AppColors.textSecondary,
                fontSize = textSizes.caption
            )
        }

        // Nothing stands in for the label when the row is inactive, so the weighted column then
        // fills the whole row.
        if (isActive) {
            Text(
                text = "Active",
                color = AppColors.success,
                fontSize = textSizes.caption,
                fontWeight = FontWeight.Companion.Bold
            )
        }
    }
}
