/*
 * Draws a "Last Heard" screen: a header with a back button and title, then a scrolling list of
 * received calls, or a placeholder when the list is empty. LastHeardScreen reads the dimensions
 * and text sizes once and passes them to every LastHeardEntryRow. The column header and each row
 * split their width with the same weights (1.5, 0.8, 0.8), so the labels line up over the data.
 * Each row keeps its own focus flag, which sets its border and text colours. The caller owns the
 * history list and the back action; this code only displays them.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renmedor.android.data.model.LastHeardEntry

/**
 * Renders one history entry as a focusable line with three columns, followed by a faint divider.
 */
@Composable
fun LastHeardEntryRow(entry: LastHeardEntry, textSizes: TextStyles, dimens: UiDimensions) {
    // The flag is remembered per row, so focus on one row never recolours another; it resets if
    // the row leaves composition.
    var isFocused by remember { mutableStateOf(false) }
    val spacing = dimens.spacingSmall
    // onFocusChanged sits before focusable in the chain so that it receives the focus events of
    // that focusable; swapping their order would leave isFocused stuck at false.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused }
            // Highlights the row while it has focus
            .focusBorder(isFocused, RoundedCornerShape(dimens.cornerRadius), dimens.focusBorderWidth, true)
            .focusable()
    ) {
        // The weights must match the header row in LastHeardScreen. The Spacer's fixed width is
        // taken first, and the rest is split 1.5 : 0.8 : 0.8, so the callsign gets about 48% (1.5
        // of 3.1).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A single line with an ellipsis keeps every row the same height, however long the
            // callsign is.
            Text(
                text = entry.callsign,
                modifier = Modifier.weight(1.5f),
                color = if (isFocused) AccentColor else MaterialTheme.colorScheme.onSurface,
                fontSize = textSizes.body,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The talkgroup sits in a pill tinted with the accent colour at 20% alpha, centred
            // within its weighted column.
            Box(
                modifier = Modifier
                    .weight(0.8f)
                    .background(AccentColor.copy(alpha = 0.2f), RoundedCornerShape(dimens.cornerRadius))
                    .padding(horizontal = spacing, vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = entry.talkgroup,
                    color = AccentColor,
                    fontSize = textSizes.label,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
            // This gap is only between the talkgroup pill and the time, so the two tinted or
            // coloured areas don't touch.
            Spacer(modifier = Modifier.width(spacing))
            // When focused, the time switches to the accent colour along with the callsign, so the
            // whole row reads as selected.
            Text(
                text = entry.getFormattedTime(),
                modifier = Modifier.weight(0.8f),
                color = if (isFocused) AccentColor else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = textSizes.body
            )
        }
        // A divider closes each row, so the last entry also ends with a line.
        Divider(color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.1f))
    }
}

/**
 * Full-screen view of the call history; onBack is only passed to the back button, and the screen
 * does no navigation of its own.
 */
@Composable
fun LastHeardScreen(history: List<LastHeardEntry>, onBack: () -> Unit) {
    // Both values are read once here and handed to every row, so rows don't each look them up.
    val dimens = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        val spacing = dimens.spacingMedium
        val screenPadding = dimens.screenPadding
        // Pushes the header down by the top inset plus the normal screen padding.
        Spacer(modifier = Modifier.height(dimens.topInset + screenPadding))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = screenPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            renmeDorIconButton(onBack, Icons.Default.ArrowBack, "Back")
            Row(
                modifier = Modifier.padding(start = dimens.spacingMedium),
                horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.History,
                    contentDescription = null,
                    modifier = Modifier.size(dimens.iconSize),
                    tint = AccentColor
                )
                Text(
                    text = "Last Heard",
                    color = HeaderTextColor,
                    fontSize = textSizes.title,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(spacing))
        // verticalScroll comes before the paddings, so the padding belongs to the scrolled content
        // and the bottom gap scrolls into view at the end of the list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = screenPadding)
                .padding(bottom = dimens.spacingLarge),
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // An empty list shows a message in place of both the column header and the rows; the
            // footer below still appears and reads "0 of 10 entries".
            if (history.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimens.spacingLarge),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No calls received yet",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                        fontSize = textSizes.body
                    )
                }
            } else {
                // Column labels share the row weights so each label sits above its data.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimens.spacingSmall),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "Callsign",
                        modifier = Modifier.weight(1.5f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                        fontSize = textSizes.label,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "TG",
                        modifier = Modifier.weight(0.8f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                        fontSize = textSizes.label,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "Time",
                        modifier = Modifier.weight(0.8f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                        fontSize = textSizes.label,
                        fontWeight = FontWeight.Medium
                    )
                }
                Divider(color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.1f))
                // Every entry is composed at once inside the scrolling Column; nothing here limits
                // how many rows are built.
                for (entry in history) {
                    LastHeardEntryRow(entry, textSizes, dimens)
                }
            }
            Spacer(modifier = Modifier.height(spacing))
            // The count comes from history.size while the 10 is fixed text, so 3 entries read "3
            // of 10 entries". Nothing in this function enforces that limit.
            Text(
                text = "${history.size} of 10 entries",
                modifier = Modifier.align(Alignment.End),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                fontSize = textSizes.label
            )
        }
    }
}
