/*
 * Draws one row of a lazy device list as a full-width card for items[index]. The card tracks its
 * own focus, shows a focus border and the primary container colour while focused, holds a
 * DeviceSignalRow and passes the device address to onItemClick when clicked.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/**
 * index must be a valid position in items, or items[index] throws. The focus flag is remembered
 * per row, and the FocusStateListener is remembered with that flag as its key, so recomposition
 * reuses the same listener.
 */
class SelectableItemRenderer(
    private val items: List<BlePTTMonitor.DeviceInfo2>,
    private val dimens: UiDimensions,
    private val onItemClick: (String) -> Unit,
    private val typography: TextStyles
) { @Composable operator fun invoke(scope: LazyItemScope, index: Int) { val device = items[index]; val isFocused = remember { mutableStateOf(false) }; Card(modifier = Modifier.fillMaxWidth().onFocusChanged(remember(isFocused) { FocusStateListener(isFocused) }::invoke).focusBorder(isFocused = isFocused.value, shape = RoundedCornerShape(dimens.cornerSmall), width = dimens.borderNormal, enabled = true).clickable(onClick = { onItemClick(device.address) }), colors = CardDefaults.cardColors(containerColor = if (isFocused.value) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)) { DeviceSignalRow(dimens, device, typography) } } }
