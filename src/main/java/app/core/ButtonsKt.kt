/*
 * Wraps the Material3 icon, filled, outlined and text buttons so they can be driven from a
 * keyboard or D-pad as well as by touch. Each wrapper builds one modifier chain: the caller's
 * modifier, an optional FocusRequester, a focus listener that feeds remembered isFocused state
 * into focusBorder, and a key handler. It then passes that chain to the stock button. The key
 * handler fires onClick once per press and release of a confirm key, and it turns Tab into a move
 * to the next focus target. All five functions hold this logic as copies, so a change to one
 * usually belongs in all of them.
 */
@file:JvmName("ButtonsKt")
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Icon button that takes arbitrary content and draws its focus border with a CircleShape; its key
 * handling matches the other wrappers.
 */
@Composable
fun focusableIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    focusRequester: FocusRequester? = null,
    focusable: Boolean = true,
    content: @Composable () -> Unit
) {
    // Only borderNormal is read from d, as the width passed to focusBorder.
    val d = rememberUIDimensions()
    // Read here during composition because the key lambda runs later, outside composition, where a
    // CompositionLocal cannot be read.
    val focusManager = LocalFocusManager.current
    // Remembered state, so a write from onFocusChanged triggers recomposition and focusBorder
    // receives the new value.
    var isFocused by remember { mutableStateOf(false) }
    // Ties a KeyUp to a KeyDown that this button saw; it survives recomposition but resets if the
    // button leaves composition.
    var wasPressed by remember { mutableStateOf(false) }

    // When the requester is null, the empty Modifier is appended and the caller's modifier passes
    // through unchanged; otherwise the caller can move focus here through the requester.
    val baseModifier = modifier.then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
    IconButton(
        onClick = onClick,
        modifier = baseModifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusBorder(isFocused, CircleShape, d.borderNormal, enabled && focusable)
            .onKeyEvent { event ->
                if (!enabled) return@onKeyEvent false
                // Returning true marks the event handled, while false leaves it to other handlers;
                // a disabled button has already returned false for every key before this point.
                when (event.key) {
                    // Confirm keys click on release, after a press seen by this button
                    Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                        // Auto-repeat KeyDown events only set the flag again, so holding Enter for
                        // a second still produces a single click on release.
                        if (event.type == KeyEventType.KeyDown) {
                            wasPressed = true
                        } else if (event.type == KeyEventType.KeyUp && wasPressed) {
                            // Cleared so that a KeyUp with no fresh KeyDown does nothing; for
                            // example, if focus arrives while Enter is already held, the button
                            // sees only the KeyUp and does not click.
                            wasPressed = false
                            onClick()
                        }
                        // Both KeyDown and KeyUp are consumed even when no click happens, so an
                        // enabled button never passes a confirm key on.
                        true
                    }
                    // Shift is not checked, so Shift+Tab also moves focus forward.
                    Key.Tab -> {
                        if (event.type == KeyEventType.KeyDown) focusManager.moveFocus(FocusDirection.Next)
                        // The Tab KeyUp is consumed as well, so this handler moves focus only once
                        // per Tab press.
                        true
                    }
                    else -> false
                }
            },
        enabled = enabled,
        colors = colors,
        content = { content() }
    )
}

/**
 * Filled button with the same key and focus handling; its focus border uses
 * MaterialTheme.shapes.small instead of a circle.
 */
@Composable
fun renmeDorButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    focusRequester: FocusRequester? = null,
    focusable: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    val d = rememberUIDimensions()
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    // Each button keeps its own wasPressed, so a press that starts on another button and is
    // released here produces no click.
    var wasPressed by remember { mutableStateOf(false) }

    val baseModifier = modifier.then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
    // content is passed through unchanged as RowScope content, while focusableIconButton wraps its
    // lambda.
    Button(
        onClick = onClick,
        modifier = baseModifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusBorder(isFocused, MaterialTheme.shapes.small, d.borderNormal, enabled && focusable)
            .onKeyEvent { event ->
                if (!enabled) return@onKeyEvent false
                when (event.key) {
                    // Confirm keys click on release, after a press seen by this button
                    Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                        if (event.type == KeyEventType.KeyDown) {
                            wasPressed = true
                        } else if (event.type == KeyEventType.KeyUp && wasPressed) {
                            wasPressed = false
                            onClick()
                        }
                        true
                    }
                    Key.Tab -> {
                        // The Boolean result of moveFocus is ignored, so Tab is consumed even when
                        // there is no next target to move to.
                        if (event.type == KeyEventType.KeyDown) focusManager.moveFocus(FocusDirection.Next)
                        true
                    }
                    else -> false
                }
            },
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Icon-only variant that draws icon with contentDescription and shares the circle border and key
 * handling of focusableIconButton.
 */
@Composable
fun renmeDorIconButton(
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    focusRequester: FocusRequester? = null,
    focusable: Boolean = true
) {
    val d = rememberUIDimensions()
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    var wasPressed by remember { mutableStateOf(false) }

    val baseModifier = modifier.then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
    // Kept in a local before the call; the order matches the other wrappers: caller modifier,
    // requester, focus listener, border, key handler.
    val finalModifier = baseModifier
        .onFocusChanged { isFocused = it.isFocused }
        .focusBorder(isFocused, CircleShape, d.borderNormal, enabled && focusable)
        .onKeyEvent { event ->
            if (!enabled) return@onKeyEvent false
            when (event.key) {
                // Confirm keys click on release, after a press seen by this button
                Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                    if (event.type == KeyEventType.KeyDown) {
                        wasPressed = true
                    } else if (event.type == KeyEventType.KeyUp && wasPressed) {
                        wasPressed = false
                        onClick()
                    }
                    true
                }
                Key.Tab -> {
                    if (event.type == KeyEventType.KeyDown) focusManager.moveFocus(FocusDirection.Next)
                    true
                }
                else -> false
            }
        }

    // onClick goes both to IconButton for touch and to the key handler, so the action runs from
    // either path.
    IconButton(
        onClick = onClick,
        modifier = finalModifier,
        enabled = enabled,
        colors = colors
    ) {
        // A null contentDescription leaves the icon without a spoken label for accessibility
        // services.
        Icon(imageVector = icon, contentDescription = contentDescription)
    }
}

/**
 * Outlined variant of renmeDorButton. It uses outlined colors by default, with identical key and
 * focus behaviour.
 */
@Composable
fun renmeDorOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    focusRequester: FocusRequester? = null,
    focusable: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    val d = rememberUIDimensions()
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    // As in the other wrappers, focus and press state belong to this call site alone; only the
    // default colors and padding differ from the filled button.
    var wasPressed by remember { mutableStateOf(false) }

    val baseModifier = modifier.then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
    // No shape is passed, so the button keeps its default shape while the border uses
    // MaterialTheme.shapes.small.
    OutlinedButton(
        onClick = onClick,
        modifier = baseModifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusBorder(isFocused, MaterialTheme.shapes.small, d.borderNormal, enabled && focusable)
            .onKeyEvent { event ->
                if (!enabled) return@onKeyEvent false
                when (event.key) {
                    // Confirm keys click on release, after a press seen by this button
                    Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                        if (event.type == KeyEventType.KeyDown) {
                            wasPressed = true
                        } else if (event.type == KeyEventType.KeyUp && wasPressed) {
                            wasPressed = false
                            onClick()
                        }
                        true
                    }
                    Key.Tab -> {
                        if (event.type == KeyEventType.KeyDown) focusManager.moveFocus(FocusDirection.Next)
                        true
                    }
                    else -> false
                }
            },
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Text variant of renmeDorButton. By default it uses text-button colors and
 * TextButtonContentPadding, with identical key and focus behaviour.
 */
@Composable
fun renmeDorTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    focusRequester: FocusRequester? = null,
    focusable: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    val d = rememberUIDimensions()
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    var wasPressed by remember { mutableStateOf(false) }

    val baseModifier = modifier.then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
    // With focusable set to false, the button stays focusable and still answers keys; the flag
    // only makes the last focusBorder argument false.
    TextButton(
        onClick = onClick,
        modifier = baseModifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusBorder(isFocused, MaterialTheme.shapes.small, d.borderNormal, enabled && focusable)
            .onKeyEvent { event ->
                if (!enabled) return@onKeyEvent false
                when (event.key) {
                    // Confirm keys click on release, after a press seen by this button
                    Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                        if (event.type == KeyEventType.KeyDown) {
                            wasPressed = true
                        } else if (event.type == KeyEventType.KeyUp && wasPressed) {
                            wasPressed = false
                            onClick()
                        }
                        true
                    }
                    Key.Tab -> {
                        if (event.type == KeyEventType.KeyDown) focusManager.moveFocus(FocusDirection.Next)
                        true
                    }
                    else -> false
                }
            },
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
