/*
 * Provides Compose building blocks for a settings screen: a rounded card container, dividers,
 * section headers, clickable rows, toggle rows and a text input. Clickable and toggle rows are
 * focusable. On focus they draw a border and scroll into view after a short delay, and they treat
 * Center/Enter key-up as a click. The text input stays read-only while it merely has focus. A
 * touch release or Center/Enter opens editing. Back/Escape, up/down or an IME action then closes
 * it and commits the local text through onDone. On Wear the input becomes a tappable box that gets
 * its text back through an activity result.
 */
@file:JvmName("SettingsComponents")
package app.core

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.app.RemoteInput
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// =============================================================================
// STANDALONE HELPER CLASSES
// =============================================================================

private class ClickKeyHandler(
    private val onClick: () -> Unit,
) : (KeyEvent) -> Boolean {
    /**
     * Both key-down and key-up of Center/Enter are consumed, but onClick runs only on key-up, so
     * one press gives one click. Any other key returns false so D-pad focus moves still happen.
     */
    override fun invoke(event: KeyEvent): Boolean = when {
        event.key == Key.DirectionCenter || event.key == Key.Enter -> {
            if (event.type == KeyEventType.KeyUp) onClick.invoke()
            true
        }
        else -> false
    }
}

/**
 * Each focus change is recorded in focusState, which the caller passes to focusBorder. On gaining
 * focus, a coroutine waits 100 ms and then asks the requester to scroll the item into view.
 */
private class FocusScrollLauncher(
    private val scope: CoroutineScope,
    private val focusState: MutableState<Boolean>,
    private val requester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        focusState.value = state.isFocused
        if (state.isFocused) {
            // The scope comes from rememberCoroutineScope, so a pending scroll is cancelled if the
            // item leaves composition.
            scope.launch {
                delay(100)
                requester.bringIntoView()
            }
        }
    }
}

/**
 * Serves as both the Done and the Go IME action. Editing ends first, so the field turns read-only
 * again. Then the latest local text, not the caller's possibly stale value, goes to onDone.
 */
private class DoneAction(
    private val onDone: ((String) -> Unit)?,
    private val activeState: MutableState<Boolean>,
    private val textFieldValue: MutableState<TextFieldValue>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        activeState.value = false
        onDone?.invoke(textFieldValue.value.text)
    }
}

/** Takes the text a Wear voice/keyboard reply returns and hands it on, then finishes the edit. */
private class ValueSubmitHandler(
    private val onValueChange: (String) -> Unit,
    private val onDone: ((String) -> Unit)?,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // No result data, or no "input_key" entry in the RemoteInput results, means nothing is
        // reported and the edit is not finished.
        val data = result.data ?: return
        val text = RemoteInput.getResultsFromIntent(data)?.getCharSequence("input_key")?.toString() ?: return
        onValueChange(text)
        onDone?.invoke(text)
    }
}

/** Keeps the local edit (text, cursor) and reports the new text to the caller. */
private class ValueChangeHandler(
    private val onValueChange: (String) -> Unit,
    private val textFieldValue: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // The local state is updated first, so the field shows the new text and cursor at once. It
        // does not wait for the caller to pass the value back in.
        textFieldValue.value = newValue
        onValueChange(newValue.text)
    }
}

/**
 * Keys on a text field: while it only has focus, Center/Enter opens editing; while editing, Back
 * or Escape ends the edit and commits the text, and up/down end it and move focus on.
 */
private class PreviewKeyHandler(
    private val enabled: Boolean,
    private val focusManager: FocusManager,
    private val onDone: ((String) -> Unit)?,
    private val activeState: MutableState<Boolean>,
    private val textFieldValue: MutableState<TextFieldValue>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // A disabled field lets every key through untouched.
        if (!enabled) return false
        val isConfirm = event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter
        // Not editing yet: only confirm keys matter. Their key-down is consumed too, so the
        // TextField never sees half a press, and editing opens on key-up.
        if (!activeState.value) {
            if (!isConfirm) return false
            if (event.type == KeyEventType.KeyUp) activeState.value = true
            return true
        }
        // While editing, only down, up, Back and Escape are taken. Every other key returns false
        // so it reaches the TextField as typed input.
        val direction = when (event.key) {
            Key.DirectionDown -> FocusDirection.Down
            Key.DirectionUp -> FocusDirection.Up
            // Back/Escape map to null: the edit is closed and committed, but focus stays on this
            // field.
            Key.Back, Key.Escape -> null
            else -> return false
        }
        // The key-down is consumed but ignored, so focus moves once per press. Editing is turned
        // off before onDone runs, and focus moves last.
        if (event.type == KeyEventType.KeyUp) {
            activeState.value = false
            onDone?.invoke(textFieldValue.value.text)
            if (direction != null) focusManager.moveFocus(direction)
        }
        return true
    }
}

/** The Next key: ends the edit, commits the text and moves focus to the next field. */
private class FocusClearHandler(
    private val onDone: ((String) -> Unit)?,
    private val focusManager: FocusManager,
    private val activeState: MutableState<Boolean>,
    private val textFieldValue: MutableState<TextFieldValue>,
) : (KeyboardActionScope) -> Unit {
    /**
     * The order matches DoneAction: editing off, text committed, and only then focus moves to the
     * next field.
     */
    override fun invoke(scope: KeyboardActionScope) {
        activeState.value = false
        onDone?.invoke(textFieldValue.value.text)
        focusManager.moveFocus(FocusDirection.Next)
    }
}

/** Center/Enter flips the switch once per press (on key-up); other keys go on to focus moves. */
private class ToggleKeyHandler(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean = when (event.key) {
        Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
            if (event.type == KeyEventType.KeyUp) onCheckedChange(!checked)
            true
        }
        else -> false
    }
}

/** Settings cards draw their rounded surface in an offscreen layer. */
private val compositingConfig: GraphicsLayerScope.() -> Unit = { compositingStrategy = CompositingStrategy.Offscreen }

/** The password field's show/hide button; other fields have no trailing icon. */
@Composable
private fun TrailingIconContent(
    isSmallScreen: Boolean,
    fd: UiDimensions,
    isPassword: Boolean,
    isPasswordVisible: MutableState<Boolean>,
    isActive: MutableState<Boolean>,
) {
    // Non-password fields return here, so the trailingIcon slot emits nothing.
    if (!isPassword) return
    // Flipping isPasswordVisible also switches the field's visualTransformation between
    // PasswordVisualTransformation and none. On small screens the button is sized to
    // fd.iconMedium.
    IconButton(
        onClick = { isPasswordVisible.value = !isPasswordVisible.value },
        modifier = if (isSmallScreen) Modifier.size(fd.iconMedium) else Modifier
    ) {
        // The icon shows what a tap will do: VisibilityOff while the text is shown, Visibility
        // while it is masked.
        Icon(
            imageVector = if (isPasswordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = if (isPasswordVisible.value) "Hide password" else "Show password",
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Holds settings rows in a full-width column with horizontal inset, rounded corners and the
 * surface colour. The content is stacked from the top.
 */
@Composable
fun SettingsCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val fd = rememberUIDimensions()

    // Padding comes before clip, so the inset lies outside the rounded shape. Background comes
    // after clip, so the surface colour is cut to the corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = fd.screenPadding)
            .graphicsLayer(compositingConfig)
            .clip(RoundedCornerShape(fd.cardCornerRadius))
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        content = content
    )
}

@Composable
fun SettingsDivider() {
    val fd = rememberUIDimensions()

    // The divider is drawn in the background colour over the card's surface colour. It is inset by
    // fd.settingsItemPadding on both sides.
    Divider(
        modifier = Modifier.padding(horizontal = fd.settingsItemPadding),
        thickness = fd.borderWidth,
        color = MaterialTheme.colorScheme.background
    )
}

// Keeps labels on one line and scales sizes down on small screens
@Composable
fun SettingsItem(
    icon: ImageVector? = null,
    label: String,
    subtitle: String? = null,
    showChevron: Boolean = false,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Builds one row: an optional icon and label on the left, an optional subtitle and chevron on
    // the right. Only when onClick is given does the row become focusable and clickable.
    val fd = rememberUIDimensions()
    val ts = rememberTextSizes()

    // Scrolling support
    val isItemFocused = remember { mutableStateOf(false) }
    // The requester is remembered so the same instance is attached to the modifier and used by
    // FocusScrollLauncher.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current

    // Small-screen check
    val isSmallScreen = configuration.screenHeightDp < 450 && configuration.screenWidthDp < 360

    // Scale text and spacing down on small screens
    val safeLabelSize = if (isSmallScreen) ts.bodyLarge * 0.85f else ts.bodyLarge
    // Example: a 340×400 dp screen passes both small-screen tests, so the label and icon scale by
    // 0.85 and the vertical padding by 0.7. A 380 dp wide screen keeps full sizes.
    val safeIconSize = if (isSmallScreen) fd.iconMedium * 0.85f else fd.iconMedium
    val safePadding = if (isSmallScreen) fd.settingsItemVerticalPadding * 0.7f else fd.settingsItemVerticalPadding

    val focusManager = LocalFocusManager.current

    // The row padding is applied last, after focusBorder and clickable. So the border and the
    // touch area cover the whole padded row.
    val itemModifier = modifier
        .fillMaxWidth()
        .bringIntoViewRequester(bringIntoViewRequester)
        .let {
            // Rows without onClick get no focus handling, key handling or click handling, so D-pad
            // navigation skips them.
            if (onClick != null) {
                // Keyed on onClick, so a new callback gets a new key handler instead of a stale
                // one.
                val keyHandler = remember(onClick) { ClickKeyHandler(onClick) }
                it.onFocusChanged(FocusScrollLauncher(coroutineScope, isItemFocused, bringIntoViewRequester))
                    .focusBorder(isItemFocused.value, RoundedCornerShape(fd.cornerMedium), fd.focusBorderWidth, true)
                    .onKeyEvent(keyHandler)
                    .focusable()
                    .clickable(onClick = onClick)
            } else it
        }
        .padding(horizontal = fd.settingsItemPadding, vertical = safePadding)

    // SpaceBetween puts the label group at the start and the subtitle/chevron group at the end.
    Row(
        modifier = itemModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label group all leftover width. A long label then wraps or is cut
        // rather than pushing the trailing group off screen.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(safeIconSize),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                // The gap between icon and label shrinks from fd.paddingSmall to fd.spacingXs on
                // small screens.
                Spacer(modifier = Modifier.width(if (isSmallScreen) fd.spacingXs else fd.paddingSmall))
            }
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = safeLabelSize,
                fontWeight = FontWeight.Normal,
                // Single line on small screens
                maxLines = if (isSmallScreen) 1 else Int.MAX_VALUE
            )
        }

        // The trailing group keeps its natural width, because it has no weight.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (subtitle != null) {
                // The subtitle is always one line and uses the same scaled size as the label.
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = safeLabelSize,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(fd.spacingXs))
            }
            if (showChevron) {
                // The chevron is sized like the icon, but from fd.iconSmall, times 0.85 on small
                // screens.
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier.size(if (isSmallScreen) fd.iconSmall * 0.85f else fd.iconSmall),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * Draws an uppercase, single-line, semi-bold title with fixed letter spacing above a group of
 * settings.
 */
@Composable
fun SettingsSectionHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    val fd = rememberUIDimensions()
    val ts = rememberTextSizes()
    // Only the isPoCScreen flag of the result is read here.
    val screenInfo = rememberScreenSizeInfo()

    // When isPoCScreen is true, the font is 0.9× ts.labelLarge and the vertical padding is 0.6×
    // fd.paddingSmall. Otherwise both are left as they are.
    val adjustedFontSize = if (screenInfo.isPoCScreen) {
        ts.labelLarge * 0.9f
    } else {
        ts.labelLarge
    }

    val adjustedPadding = if (screenInfo.isPoCScreen) {
        fd.paddingSmall * 0.6f
    } else {
        fd.paddingSmall
    }

    // The horizontal padding uses fd.screenPadding, the same inset as SettingsCard, so headers
    // line up with card edges.
    Text(
        text = title.uppercase(),
        modifier = modifier.padding(horizontal = fd.screenPadding, vertical = adjustedPadding),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = adjustedFontSize,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.5.sp,
        maxLines = 1
    )
}

// Text input that keeps its size on small screens
@Composable
fun SettingsTextInput(
    icon: ImageVector? = null,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    onDone: ((String) -> Unit)? = null,
    placeholder: String = "",
    isPassword: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    imeAction: ImeAction = ImeAction.Next,
    singleLine: Boolean = true,
    maxLength: Int? = null,
    validator: ((String) -> Boolean)? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Builds a labelled text field. On Wear the field is replaced by a tappable box. Elsewhere it
    // is a read-only TextField that only becomes editable once activated.
    val fd = rememberUIDimensions()
    val ts = rememberTextSizes()
    val focusManager = LocalFocusManager.current

    // The password starts masked on every new composition of the field.
    val isPasswordVisible = remember { mutableStateOf(false) }
    val isExplicitlyFocused = remember { mutableStateOf(false) }
    // Seeded once from value. Later changes arrive only through the LaunchedEffect below or
    // through typing.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(value)) }

    // An outside change to value is copied into the local state only while the field is not
    // explicitly focused. This keeps it from overwriting text and cursor mid-edit. An equal text
    // is skipped so the cursor is kept.
    LaunchedEffect(value) {
        if (!isExplicitlyFocused.value && textFieldValue.value.text != value) {
            textFieldValue.value = TextFieldValue(value)
        }
    }

    // The error tint needs both isError and blank input. For example, isError=true with value "  "
    // trims to empty and shows errorContainer.
    val shouldShowError = isError && value.trim().isEmpty()

    // A null validator counts as passing, because null != false is true. Blank input is never
    // "valid" here.
    val shouldShowValidation = !shouldShowError && value.trim().isNotEmpty() &&
            (validator?.invoke(value) != false)

    // Example: "abc" with a validator returning false skips the first two branches and reaches the
    // non-blank branch, so it gets errorContainer. A blank value without isError gets
    // surfaceVariant.
    val backgroundColor = when {
        shouldShowError -> MaterialTheme.colorScheme.errorContainer
        shouldShowValidation -> MaterialTheme.colorScheme.surfaceVariant
        // Past the two branches above, non-blank text is text that failed the validator.
        value.trim().isNotEmpty() -> MaterialTheme.colorScheme.errorContainer
        else -> MaterialTheme.colorScheme.surfaceVariant
    }

    val isWearOS = ResponsiveDimensions.isWearOS(currentComposer)

    val context = LocalContext.current
    // The result handler is remembered against both callbacks, so a reply always reaches the
    // current onValueChange and onDone.
    val voiceLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(onValueChange, onDone) { ValueSubmitHandler(onValueChange, onDone) }
    )

    // On Wear the input is a labelled, clickable box rather than a TextField. A tap runs
    // RemoteReplyAction with the label, the current value and the launcher. The reply comes back
    // through ValueSubmitHandler.
    if (isWearOS) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = fd.settingsItemPadding, vertical = fd.settingsItemVerticalPadding)
        ) {
            Row(
                modifier = Modifier.padding(bottom = fd.spacingXs),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(fd.iconSmall),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                    Spacer(modifier = Modifier.width(fd.spacingXs))
                }
                Text(
                    text = label,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = ts.bodySmall,
                    fontWeight = FontWeight.Normal
                )
            }

            // The box uses the same background colour as the TextField path, so error and
            // validation tints look the same. When enabled is false, the click is turned off.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(fd.cardCornerRadius))
                    .background(backgroundColor)
                    .clickable(
                        enabled = enabled,
                        onClick = RemoteReplyAction(label, value, voiceLauncher)
                    )
                    .padding(fd.paddingSmall)
            ) {
                // An empty value shows the placeholder at 60% alpha.
                Text(
                    text = when {
                        value.isEmpty() -> placeholder
                        // A password always shows eight bullets, whatever its length.
                        isPassword -> "•".repeat(8)
                        else -> value
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = if (value.isEmpty())
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                    else
                        MaterialTheme.colorScheme.onSurface,
                    fontSize = ts.bodyLarge
                )
            }
        }
        // Everything below is composed only on the non-Wear path.
        return
    }

    // Editing mode. While false, the TextField is read-only and shows a transparent cursor. Focus
    // alone therefore does not start editing.
    val isActive = remember { mutableStateOf(false) }

    // Scrolling support for input fields
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    // Created but not attached to any modifier in this file.
    val focusRequester = remember { FocusRequester() }
    // Mirrors focus for the border and the focused container colour, separate from isActive.
    val isFocused = remember { mutableStateOf(false) }

    // A shared interaction source lets the effect below see touches on the TextField itself.
    val interactionSource = remember { MutableInteractionSource() }

    // A press release opens editing. The effect restarts when enabled changes. While disabled it
    // collects nothing, so touches cannot activate the field.
    LaunchedEffect(interactionSource, enabled) {
        if (enabled) {
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction.Release) {
                    isActive.value = true
                }
            }
        }
    }

    // Small-screen check
    val configuration = LocalConfiguration.current
    val isSmallScreen = configuration.screenHeightDp < 450 && configuration.screenWidthDp < 360

    val safeLabelSize = if (isSmallScreen) ts.bodyLarge * 0.85f else ts.bodyLarge

    // Reduced vertical padding on small screens
    val safePadding = if (isSmallScreen) fd.settingsItemVerticalPadding * 0.7f else fd.settingsItemVerticalPadding

    // Vertical padding is 0.7× on small screens, but the inner label keeps ts.bodySmall at every
    // size.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = fd.settingsItemPadding, vertical = safePadding),
        verticalArrangement = Arrangement.Top
    ) {
        // The label row sits above the field, unlike SettingsItem, which puts the label beside its
        // content.
        Row(
            modifier = Modifier.padding(bottom = fd.spacingXs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(fd.iconSmall),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.width(fd.spacingXs))
            }
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = ts.bodySmall,
                fontWeight = FontWeight.Normal
            )
        }

        // The TextField shows the local copy, not the caller's value. That way the cursor and any
        // uncommitted text survive recomposition.
        val actualText = textFieldValue.value

        // onPreviewKeyEvent runs before the TextField's own key handling, so PreviewKeyHandler can
        // intercept confirm, arrow and Back keys first. The focus border shows only while the
        // field is focused and not being edited.
        TextField(
            value = actualText,
            onValueChange = remember(textFieldValue, onValueChange, maxLength) {
                // The length cap is applied before ValueChangeHandler, so both the local state and
                // the caller only see capped text.
                val handler = ValueChangeHandler(onValueChange, textFieldValue)
                // Example: with maxLength=5, input "abcdefg" is stored and reported as "abcde".
                // With maxLength null, or text within the limit, the value passes through
                // unchanged.
                val limited: (TextFieldValue) -> Unit = { v ->
                    handler(if (maxLength != null && v.text.length > maxLength) v.copy(text = v.text.take(maxLength)) else v)
                }
                // Remembered against textFieldValue, onValueChange and maxLength, so a changed
                // limit or callback takes effect on the next edit.
                limited
            },
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged(TextFieldFocusHandler(coroutineScope, onDone, isFocused, bringIntoViewRequester, isExplicitlyFocused, isActive, textFieldValue))
                .focusBorder(isFocused.value && !isActive.value, RoundedCornerShape(fd.cornerMedium), fd.focusBorderWidth, true)
                .onPreviewKeyEvent(PreviewKeyHandler(enabled, focusManager, onDone, isActive, textFieldValue)),
            enabled = enabled,
            readOnly = !isActive.value,
            placeholder = { PlaceholderText(placeholder) },
            trailingIcon =
                {
                    TrailingIconContent(
                isSmallScreen,
                fd,
                isPassword,
                isPasswordVisible,
                isActive
                    )
                },
            visualTransformation = if (isPassword && !isPasswordVisible.value)
                PasswordVisualTransformation()
            else
                VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                autoCorrect = false,
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = remember(isActive, onDone, textFieldValue) { DoneAction(onDone, isActive, textFieldValue) },
                onGo = remember(isActive, onDone, textFieldValue) { DoneAction(onDone, isActive, textFieldValue) },
                onNext = FocusClearHandler(onDone, focusManager, isActive, textFieldValue)
            ),
            singleLine = singleLine,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                disabledTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                focusedContainerColor = if (!isActive.value && isFocused.value) {
                    // Focused but not editing: a translucent AppColors.disabledOutline marks the
                    // field as selected without looking editable.
                    AppColors.disabledOutline.copy(alpha = 0.3f)
                } else {
                    // While editing, the focused container keeps the error, validation or neutral
                    // colour computed above.
                    backgroundColor
                },
                unfocusedContainerColor = backgroundColor,
                disabledContainerColor = backgroundColor.copy(alpha = 0.5f),
                cursorColor = if (isActive.value)
                    MaterialTheme.colorScheme.primary
                else
                    Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * A row with an optional icon, a label and a Switch. The whole row takes focus and responds to
 * Center/Enter, while touch toggles through the Switch itself.
 */
@Composable
fun SettingsToggleItem(
    icon: ImageVector? = null,
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val fd = rememberUIDimensions()
    val ts = rememberTextSizes()

    // Scrolling support
    val isItemFocused = remember { mutableStateOf(false) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current

    // Small-screen check
    val isSmallScreen = configuration.screenHeightDp < 450 && configuration.screenWidthDp < 360

    // Scale text and spacing down on small screens
    val safeLabelSize = if (isSmallScreen) ts.bodyLarge * 0.85f else ts.bodyLarge
    // Same small-screen scaling as SettingsItem: icon and label ×0.85, vertical padding ×0.7.
    val safeIconSize = if (isSmallScreen) fd.iconMedium * 0.85f else fd.iconMedium
    val safePadding = if (isSmallScreen) fd.settingsItemVerticalPadding * 0.7f else fd.settingsItemVerticalPadding

    // Keyed on checked as well as the callback. The handler stores checked, so without this key a
    // second key press would send the same value again.
    val keyHandler = remember(onCheckedChange, checked) { ToggleKeyHandler(onCheckedChange, checked) }

    // Unlike SettingsItem, this row is always focusable but not clickable. Tapping the label does
    // nothing, and only the Switch toggles on touch.
    val itemModifier = modifier
        .fillMaxWidth()
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged(FocusChangedHandler2(coroutineScope, isItemFocused, bringIntoViewRequester))
        .focusBorder(isItemFocused.value, RoundedCornerShape(fd.cornerMedium), fd.focusBorderWidth, true)
        .onKeyEvent(keyHandler)
        .focusable(enabled = true)
        .padding(horizontal = fd.settingsItemPadding, vertical = safePadding)

    Row(
        modifier = itemModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take all space the Switch leaves. The Switch stays at the end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(safeIconSize),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.width(if (isSmallScreen) fd.spacingXs else fd.paddingSmall))
            }
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = safeLabelSize,
                fontWeight = FontWeight.Normal,
                // Single line on small screens
                maxLines = if (isSmallScreen) 1 else Int.MAX_VALUE
            )
        }

        // The Switch and ToggleKeyHandler both call onCheckedChange. checked always comes from the
        // caller, so the row keeps no toggle state of its own.
        val switchColors = rememberSettingsSwitchColors()

        // On small screens the switch is pinned to 1.7× fd.iconMedium. Elsewhere it keeps its default size.
        Switch(
            checked = checked,
                onCheckedChange = onCheckedChange,
            // Fixed switch size on small screens
            modifier = if (isSmallScreen) Modifier.size(fd.iconMedium * 1.7f) else Modifier,
                colors = switchColors
        )
    }
}

/**
 * Switch colours come from the theme for the thumbs and from AppColors for the tracks.
 */
@Composable
private fun rememberSettingsSwitchColors(): SwitchColors {
    val colors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
        checkedTrackColor = AppColors.switchCheckedTrack,
        uncheckedThumbColor = MaterialTheme.colorScheme.onSurface,
        uncheckedTrackColor = AppColors.switchUncheckedTrack
    )
    return remember(colors) { colors }
}

/**
 * Recomputed only when the screen width or height in dp changes. Example: 240×300 dp gives true,
 * true, true, 240, 300. 380×800 gives false, false, false, 380, 800.
 */
@Composable
fun rememberScreenSizeInfo(): ScreenSizeInfo {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp

    return remember(screenWidth, screenHeight) {
        // The first flag uses the same test as the local isSmallScreen checks, height under 450
        // and width under 360. The next two are width-only thresholds at 250 and 360.
        ScreenSizeInfo(
            screenHeight < 450 && screenWidth < 360,
            screenWidth < 250,
            screenWidth < 360,
            screenWidth,
            screenHeight
        )
    }
}
