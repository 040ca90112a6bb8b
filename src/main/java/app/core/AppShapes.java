package app.core;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.Dp;

public abstract class AppShapes {
    public static final int initialIndex = 0;

    static {
        // The three smaller shapes round all corners, with radii growing 4, 8 and 12 dp.
        RoundedCornerShape extraSmall = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)4));
        RoundedCornerShape small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)8));
        RoundedCornerShape medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)12));
        float largeRadius = 16;
        // Large and extra-large round only the two top corners (16 dp and 28 dp). The bottom
        // corners stay square.
        RoundedCornerShape large = RoundedCornerShapeKt.RoundedCornerShape_a9UjIt4(Dp.constructor_impl(largeRadius), Dp.constructor_impl(largeRadius), Dp.constructor_impl((float)0), Dp.constructor_impl((float)0));
        float extraLargeRadius = 28;
        new Shapes(extraSmall, small, medium, large, RoundedCornerShapeKt.RoundedCornerShape_a9UjIt4(Dp.constructor_impl(extraLargeRadius), Dp.constructor_impl(extraLargeRadius), Dp.constructor_impl((float)0), Dp.constructor_impl((float)0)));
    }
}
