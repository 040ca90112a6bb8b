@file:JvmName("FocusMoves")

package app.core

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

// Java cannot call FocusManager.moveFocus: FocusDirection is an inline class, so the JVM names of
// moveFocus and of FocusDirection.Up/Down/Left/Right are mangled. The Java key handlers call these.

fun moveFocusUp(focusManager: FocusManager): Boolean = focusManager.moveFocus(FocusDirection.Up)

fun moveFocusDown(focusManager: FocusManager): Boolean = focusManager.moveFocus(FocusDirection.Down)

fun moveFocusLeft(focusManager: FocusManager): Boolean = focusManager.moveFocus(FocusDirection.Left)

fun moveFocusRight(focusManager: FocusManager): Boolean = focusManager.moveFocus(FocusDirection.Right)
