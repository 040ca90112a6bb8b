package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Button row content that shows a bold "Enable" at the button font size from TextStyles.
 */
class BatteryOptimizationEnableButton(val state: TextStyles) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
            Text("Enable", fontSize = this.state.buttonFontSize, fontWeight = FontWeight.Bold)
    }
}
