/*
 * Draws one row of a permission explanation: a tinted icon on the left, then a column with a bold
 * title above a smaller description. Sizes and spacing come from the UiDimensions and TextStyles
 * it is given, and colors come from AppColors. It holds no state, so it shows exactly what its
 * arguments say on every recomposition.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight

/**
 * Because it is private and declared on ColumnScope, it can be called only from this file and only
 * inside a Column's content lambda.
 */
@Composable
private fun ColumnScope.PermissionCard(
    dimens: UiDimensions,
    icon: ImageVector,
    title: String,
    colors: TextStyles,
    description: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(dimens.paddingMedium),
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements, so the
        // title text beside it has to carry the meaning.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(dimens.iconLarge),
            tint = AppColors.iconTint
        )
        Spacer(modifier = Modifier.width(dimens.paddingMedium))
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = title,
                color = AppColors.titleColor,
                fontSize = colors.titleSize,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(dimens.paddingSmall))
            // The line height is 1.4 times the font size, so 14 sp text gets 19.6 sp lines and
            // wrapped descriptions get extra spacing.
            Text(
                text = description,
                color = AppColors.descriptionColor,
                fontSize = colors.descriptionSize,
                lineHeight = colors.descriptionSize * 1.4
            )
        }
    }
}
