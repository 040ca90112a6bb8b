/*
 * Draws one selectable quality choice as an outlined card. QualityChip builds the card and its
 * border, then passes the selection flag, icon, label, dimensions and text styles to
 * QualityChipContent. QualityChipContent stacks the icon above the label in a centered column. The
 * selected flag drives every visual difference: a thicker accent border, accent icon tint,
 * stronger label color and bold weight.
 */
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.OutlinedCard
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight

internal class QualityChipContent(private val dimens: UiDimensions, private val selected: Boolean, private val icon: ImageVector, private val label: String, private val textColor: TextStyles) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.paddingLarge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services read only the label text
            // below.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(dimens.iconLarge),
                tint = if (selected) AppColors.accent else MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(dimens.paddingSmall))
            // Only fontSize is read from textColor. The label color comes from the theme according
            // to selection.
            Text(
                text = label,
                color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = textColor.fontSize,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/** One TX quality choice: an outlined card, accented when selected, holding the chip content. */
@Composable
fun QualityChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    dimens: UiDimensions,
    textStyles: TextStyles,
) {
    // The click handler sits on the card, so the whole card surface is the tap target.
    OutlinedCard(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(if (selected) dimens.borderNormal else dimens.borderThin,
            if (selected) AppColors.accent else MaterialTheme.colorScheme.outline)
    ) {
        // A new content object is built on each recomposition. It only carries the parameters and
        // keeps no mutable state.
        QualityChipContent(dimens, selected, icon, label, textStyles).Content()
    }
}
