package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalConfiguration

/** Screen facts the status card reads during composition. */
object ScreenMetrics {
    /** The UI scale factor of ResponsiveDimensions for this screen. */
    @Composable
    fun scaleFactor(): Float = ResponsiveDimensions.getScaleFactor(currentComposer)

    @Composable
    fun isLandscape(): Boolean = LocalConfiguration.current.let { it.screenWidthDp > it.screenHeightDp }
}

/** Screen size classes of the PTT button labels. */
object ScreenSize {
    /** A short, narrow screen: the radio screen's compact layout (under 450 dp high and 360 dp wide). */
    @Composable
    fun isCompact(): Boolean = LocalConfiguration.current.let { it.screenHeightDp < 450 && it.screenWidthDp < 360 }
}
