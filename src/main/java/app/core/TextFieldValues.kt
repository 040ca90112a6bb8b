@file:JvmName("TextFieldValues")

package app.core

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Java cannot reach TextFieldValue.selection or its constructor taking a selection: TextRange is an
// inline class, so those JVM names are mangled or synthetic. The Java text effects call these.

fun selectionStart(value: TextFieldValue): Int = value.selection.start

fun withCursor(text: String, cursor: Int): TextFieldValue = TextFieldValue(text, TextRange(cursor))
