package app.core;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.dp;

object AppShapes {
    @JvmField val initialIndex = 0;
    @JvmField val shapes: Shapes;

    init {
        // The three smaller shapes round all corners, with radii growing 4, 8 and 12 dp.
        val extraSmall = RoundedCornerShape(4.dp);
        val small = RoundedCornerShape(8.dp);
        val medium = RoundedCornerShape(12.dp);
        val largeRadius = 16.dp;
        // Large and extra-large round only the two top corners (16 dp and 28 dp). The bottom
        // corners stay square.
        val large = RoundedCornerShape(largeRadius, largeRadius, 0.dp, 0.dp);
        val extraLargeRadius = 28.dp;
        shapes = Shapes(extraSmall, small, medium, large, RoundedCornerShape(extraLargeRadius, extraLargeRadius, 0.dp, 0.dp));
    }
}
