package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/* compiled from: AudioRoutingDialog.kt */
class CloseButtonContent(
    /**
     * Content of the dialog's close button. Only the label's size comes from the supplied
     * text sizes.
     */
    val colors: TextStyles
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
            // The label is always "Close", coloured AppColors.onPrimary and sized by buttonTextSize.
            Text("Close", color = AppColors.onPrimary, fontSize = this.colors.buttonTextSize)
    }
}
