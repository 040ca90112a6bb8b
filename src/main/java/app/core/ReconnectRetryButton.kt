package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ReconnectRetryButton(val dimens: UiDimensions, val typography: TextStyles) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
            // The icon is decorative, with a null content description, and is sized by
            // dimens.iconMedium.
            Icon(Icons.Default.Refresh, null, Modifier.size(this.dimens.iconMedium))
            Spacer(Modifier.width(this.dimens.paddingTiny))
            // The label is fixed English text, not a string resource.
            Text("Retry Now", fontSize = this.typography.labelMedium)
    }
}
