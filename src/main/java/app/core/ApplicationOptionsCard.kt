/*
 * Draws a full-width card with normal padding and corners rounded by the medium padding. Its body
 * is the BLE PTT button section, built from the same dimensions, text styles, device list and both
 * callbacks.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.BlePTTMonitor.DeviceInfo2

internal class ApplicationOptionsCard(
    private val dimensions: UiDimensions,
    private val typography: TextStyles,
    private val items: List<DeviceInfo2>,
    private val onAction: Function0<Unit>,
    private val onChange: Function1<Any?, Unit>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val cardModifier = Modifier.fillMaxWidth()
        val paddingModifier = cardModifier.padding(dimensions.paddingNormal)
        val cardShape = RoundedCornerShape(dimensions.paddingMedium)
        // The section object is built anew on each recomposition and applied to the card's column
        // scope as its receiver.
        Card(
            modifier = paddingModifier,
            shape = cardShape,
            content = {
                BlePttButtonSection(dimensions, typography, items, onAction, onChange)(this)
            }
        )
    }
}
