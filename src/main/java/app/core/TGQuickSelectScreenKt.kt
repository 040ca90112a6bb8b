/*
 * Draws a full-screen picker where the user either types a talkgroup number or picks one row from
 * a list built from the default TG and the monitored TGs. The composable holds only short-lived UI
 * state: the typed custom text, one focus requester and one focus flag per row. The chosen value
 * leaves only through callbacks. Each successful choice first calls onTGSelected for a row or
 * onCustomConfirm for typed input, then onBack, so the caller has the value before it is asked to
 * close the screen. Rows matching currentSelectedTG are marked as current and ignore clicks and
 * key presses; the other rows work by touch, D-pad centre or Enter.
 */
@file:JvmName("TGQuickSelectScreenKt")
package app.core

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Send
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.renmedor.android.data.model.MonitoredTalkgroup

/**
 * Screen for quick talkgroup selection with keyboard navigation and focus ring support.
 * Lists the Default TG first, then the Monitored TGs, plus a custom TG input.
 *
 * - The first entry requests focus when the screen opens
 * - Focused entry gets a focus ring
 * - Selected entry gets a highlighted background, bold text and a check icon
 * - Selecting an entry calls onTGSelected and then onBack
 */
@Composable
fun TGQuickSelectScreen(
    defaultTG: String,
    monitoredTGs: List<MonitoredTalkgroup>,
    currentSelectedTG: String,
    onTGSelected: (String) -> Unit,
    onCustomConfirm: (String) -> Unit = {},
    onBack: () -> Unit
) {
    // Sizes come from shared helpers rather than fixed dp values. The focus manager is needed only
    // by the text field's key handler, which uses it to drop focus out of the field.
    val uiDimensions = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    val focusManager = LocalFocusManager.current

    // Custom TG input state
    var customTG by remember { mutableStateOf("") }
    // The parsed number is used only to judge validity. Since the field keeps only digits, a null
    // here means the text is empty or too large for an Int. For example, "99999999999" is all
    // digits but fails toIntOrNull, so Confirm stays disabled.
    val customTGValue = customTG.toIntOrNull()
    val isCustomValid = customTG.isNotEmpty() && customTGValue != null

    // Focus requester for initial focus on first button
    val firstButtonFocusRequester = remember { FocusRequester() }

    // This runs once when the screen enters composition, after the modifiers are attached. By then
    // the requester is bound to the first row that is not selected, as a selected row takes no focus.
    LaunchedEffect(Unit) {
        // If the list has no rows, index 0 gets no modifier and the requester is never bound to a
        // row.
        firstButtonFocusRequester.requestFocus()
    }

    // Build complete list: Default TG first, then Monitored TGs
    val allTGs = buildList {
        // The default entry always sits at index 0 and monitored entries keep their given order.
        // The list is not deduplicated, so a monitored TG equal to defaultTG shows as a second
        // row, and both rows count as selected when that TG is current. For example, if defaultTG
        // is selected and there are two monitored TGs, focus starts at index 1.
        add(TalkgroupEntry(defaultTG, "Default TG", isDefault = true))
        monitoredTGs.forEach { tg ->
            add(TalkgroupEntry(tg.tg, tg.priorityDisplayName, isDefault = false))
        }
    }
    // Row 0 when every row is selected
    val firstFocusIndex = allTGs.indexOfFirst { it.tg != currentSelectedTG }.coerceAtLeast(0)

    // Only the inner content column scrolls. The spacer and top bar above it stay fixed at the
    // top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        // Top Bar
        Spacer(modifier = Modifier.height(uiDimensions.paddingXXL + uiDimensions.paddingLarge))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = uiDimensions.paddingLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back closes the screen without calling any selection callback, so the current TG is
            // unchanged.
            renmeDorIconButton(
                onClick = onBack,
                icon = Icons.Default.ArrowBack,
                contentDescription = "Back"
            )
            Text(
                text = "Quick Select Talkgroup",
                modifier = Modifier.padding(start = uiDimensions.paddingMedium),
                color = AppColors.titleColor,
                fontSize = textSizes.titleFontSize,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(uiDimensions.paddingMedium))

        // Content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = uiDimensions.paddingLarge)
                .padding(bottom = uiDimensions.paddingXL),
            verticalArrangement = Arrangement.Top
        ) {
            // Custom TG Input
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = uiDimensions.paddingMedium),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(uiDimensions.paddingSmall)
            ) {
                // onValueChange strips every non-digit character, so pasting "12a3" leaves "123".
                // The fixed height matches the Confirm button beside it so the two line up in the
                // row.
                OutlinedTextField(
                    value = customTG,
                    onValueChange = { customTG = it.filter { char -> char.isDigit() } },
                    modifier = Modifier
                        .weight(1f)
                        .height(uiDimensions.buttonHeight)
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown) {
                                // Only key-down events are examined, so each press is handled once
                                // and its key-up passes on.
                                when (event.nativeKeyEvent.keyCode) {
                                    AndroidKeyEvent.KEYCODE_DPAD_CENTER, AndroidKeyEvent.KEYCODE_ENTER -> {
                                        // Enter and D-pad centre are consumed here before the
                                        // field sees them. A hardware key therefore only moves
                                        // focus out of the field and never confirms. Confirming
                                        // takes the keyboard's Go action or the Confirm button.
                                        focusManager.clearFocus()
                                        true
                                    }
                                    else -> false
                                }
                            } else {
                                // Key-up events and all other keys fall through, so digits and
                                // arrow keys still reach the field.
                                false
                            }
                        },
                    textStyle = TextStyle(
                        fontSize = textSizes.bodyFontSize,
                        fontWeight = FontWeight.SemiBold
                    ),
                    placeholder = {
                        Text(
                            text = "Custom TG",
                            fontSize = textSizes.bodyFontSize,
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Go
                    ),
                    keyboardActions = KeyboardActions(
                        onGo = {
                            if (isCustomValid) {
                                // The callback runs before onBack, the same order used by the
                                // Confirm button and the list rows. The isCustomValid check means
                                // Go on empty or oversized input does nothing.
                                onCustomConfirm(customTG)
                                onBack()
                            }
                        }
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(uiDimensions.cornerMedium),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.accentColor,
                        unfocusedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                    )
                )
                // enabled and both colours follow isCustomValid, so an invalid entry shows a
                // greyed, untappable button. The onClick guard repeats the same check.
                renmeDorButton(
                    onClick = {
                        if (isCustomValid) {
                            onCustomConfirm(customTG)
                            onBack()
                        }
                    },
                    modifier = Modifier.height(uiDimensions.buttonHeight),
                    enabled = isCustomValid,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isCustomValid) AppColors.accentColor else MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = if (isCustomValid) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                ) {
                    // The icon has no content description because the "Confirm" text beside it
                    // already labels the button.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(uiDimensions.paddingSmall)
                    ) {
                        Icon(
                            Icons.Default.Send,
                            contentDescription = null,
                            modifier = Modifier.size(uiDimensions.iconSmall)
                        )
                        Text("Confirm", fontSize = textSizes.bodyFontSize, fontWeight = FontWeight.Bold)
                    }
                }
            }

            // Info text
            Text(
                text = "Custom TG stays locked until Default TG is selected",
                modifier = Modifier.padding(bottom = uiDimensions.paddingMedium),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                fontSize = textSizes.captionFontSize
            )

            // This divider separates the input area from the list. The dividers between rows are
            // drawn at the end of the loop.
            Divider(
                modifier = Modifier.padding(bottom = uiDimensions.paddingSmall),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f)
            )

            // Talkgroup List
            allTGs.forEachIndexed { index, (tg, label, isDefault) ->
                val isSelected = tg == currentSelectedTG
                // Each row keeps its own focus flag. onFocusChanged writes it, and the ring and
                // background read it on the next recomposition.
                val isFocused = remember { mutableStateOf(false) }

                // The colour is chosen by the label text. The default row's label is "Default TG",
                // which matches no priority, so it uses PrimaryColor. A monitored label outside
                // HIGH, MEDIUM and LOW falls back the same way.
                val priorityColor = when (label) {
                    "HIGH" -> Color(0xFFFFCC00)
                    "MEDIUM" -> AppColors.accentColor
                    "LOW" -> MaterialTheme.colorScheme.onSurfaceVariant
                    else -> AppColors.PrimaryColor
                }

                // Only the row at firstFocusIndex carries the requester. The modifier order
                // matters: background, key handling and clickable all come before the inner
                // padding, so the tint and the tap area cover the whole row including its padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .let { if (index == firstFocusIndex) it.focusRequester(firstButtonFocusRequester) else it }
                        .onFocusChanged { isFocused.value = it.isFocused }
                        .focusRing(
                            isFocused = isFocused.value,
                            shape = RoundedCornerShape(uiDimensions.cornerMedium),
                            width = uiDimensions.borderNormal,
                            enabled = !isSelected
                        )
                        .background(
                            when {
                                // Selection is tested first, so a selected row keeps its tint even
                                // while focused.
                                isSelected -> AppColors.PrimaryColor.copy(alpha = 0.15f)
                                // A focused row that is not selected drops its surface fill.
                                isFocused.value -> Color.Transparent
                                else -> MaterialTheme.colorScheme.surface
                            }
                        )
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown && !isSelected) {
                                // Selected rows skip this block entirely, so Enter on the current
                                // TG does nothing.
                                when (event.nativeKeyEvent.keyCode) {
                                    AndroidKeyEvent.KEYCODE_DPAD_CENTER, AndroidKeyEvent.KEYCODE_ENTER -> {
                                        // The row passes its own TG to the callback before asking
                                        // the caller to close, matching the touch path below.
                                        onTGSelected(tg)
                                        onBack()
                                        // Returning true consumes the key so no other handler acts
                                        // on the same press.
                                        true
                                    }
                                    else -> false
                                }
                            } else {
                                // Key-up events, other keys and all keys on a selected row fall
                                // through unhandled.
                                false
                            }
                        }
                        .clickable(enabled = !isSelected) {
                            // clickable is disabled for selected rows, so tapping the current TG
                            // neither reselects it nor closes the screen.
                            onTGSelected(tg)
                            onBack()
                        }
                        .padding(horizontal = uiDimensions.paddingMedium, vertical = uiDimensions.paddingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight pushes the badge and the check icon to the row's trailing edge.
                    Text(
                        text = "TG $tg",
                        modifier = Modifier.weight(1f),
                        color = if (isSelected) AppColors.PrimaryColor else MaterialTheme.colorScheme.onSurface,
                        fontSize = textSizes.bodyFontSize,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
                    )

                    // The badge background is the priority colour at 20% alpha, and its text uses
                    // the same colour at full strength.
                    Surface(
                        modifier = Modifier.padding(end = uiDimensions.paddingSmall),
                        shape = RoundedCornerShape(uiDimensions.cornerSmall),
                        color = priorityColor.copy(alpha = 0.2f)
                    ) {
                        // The default row reads "Default". Monitored rows read "P: " followed by
                        // their priority name, for example "P: HIGH".
                        Text(
                            text = if (isDefault) "Default" else "P: $label",
                            modifier = Modifier.padding(horizontal = uiDimensions.paddingSmall, vertical = uiDimensions.paddingSmall),
                            color = priorityColor,
                            fontSize = textSizes.captionFontSize,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    // The check icon appears only on rows whose TG equals currentSelectedTG.
                    if (isSelected) {
                        Icon(
                            Icons.Default.Check,
                            contentDescription = "Current TG",
                            modifier = Modifier.size(uiDimensions.iconMedium),
                            tint = AppColors.PrimaryColor
                        )
                    }
                }

                // Dividers go only between rows, never after the last. For example, three rows
                // (the default plus two monitored) get two dividers, and a list with only the
                // default row gets none.
                if (index < allTGs.size - 1) {
                    Divider(
                        modifier = Modifier.padding(horizontal = uiDimensions.paddingMedium),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.1f)
                    )
                }
            }
        }
    }
}
