/*
 * Unit conversions between px, dp and sp, based on a LazyLayoutMeasureScope's density (px per dp)
 * and fontScale. Px to dp divides by density, px to sp divides by density times fontScale, and sp
 * to dp multiplies by fontScale. Size conversions map one type's unspecified marker to the other's
 * and otherwise convert width and height separately.
 */
package app.core;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

public abstract class LazyUnitConverter {
    public static long dpSizeToSize(LazyLayoutMeasureScope lazyLayoutMeasureScope, long j) {
        // An unspecified DpSize is returned as the unspecified Size rather than being scaled.
        if (j == ComposeJavaNames.getUnspecified_MYxV2XQ()) {
            return ComposeJavaNames.getUnspecified_NH_jbRc();
        }
        return SizeKt.Size(ComposeJavaNames.toPx_0680j_4(lazyLayoutMeasureScope, ComposeJavaNames.getWidth_D9Ej5fM(j)), ComposeJavaNames.toPx_0680j_4(lazyLayoutMeasureScope, ComposeJavaNames.getHeight_D9Ej5fM(j)));
    }

    public static long dpToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        // Dp to sp only removes font scaling. With fontScale 1.5, 15 dp becomes 10 sp.
        return TextUnitKt.getSp(f / lazyLayoutMeasureScope.getFontScale());
    }

    public static float intPxToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, int i) {
        return ComposeJavaNames.constructor_impl(i / lazyLayoutMeasureScope.getDensity());
    }

    public static long intPxToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, int i) {
        // The int is divided by a float, so no truncation occurs. 30 px at density 2.0 and
        // fontScale 1.5 gives 30 / 3.0 = 10 sp.
        return TextUnitKt.getSp(i / (lazyLayoutMeasureScope.getDensity() * lazyLayoutMeasureScope.getFontScale()));
    }

    public static float pxToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        return ComposeJavaNames.constructor_impl(f / lazyLayoutMeasureScope.getDensity());
    }

    public static long pxToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        return TextUnitKt.getSp(f / (lazyLayoutMeasureScope.getDensity() * lazyLayoutMeasureScope.getFontScale()));
    }

    public static long sizeToDpSize(LazyLayoutMeasureScope lazyLayoutMeasureScope, long j) {
        // An unspecified Size maps back to the unspecified DpSize, mirroring dpSizeToSize.
        if (j == ComposeJavaNames.getUnspecified_NH_jbRc()) {
            return ComposeJavaNames.getUnspecified_MYxV2XQ();
        }
        return ComposeJavaNames.DpSize_YgX7TsA(ComposeJavaNames.toDp_u2uoSUM_2(lazyLayoutMeasureScope, ComposeJavaNames.getWidth_impl(j)), ComposeJavaNames.toDp_u2uoSUM_2(lazyLayoutMeasureScope, ComposeJavaNames.getHeight_impl(j)));
    }

    public static float spToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, long j) {
        // Only sp units convert, so an em or unspecified TextUnit throws IllegalStateException.
        // With fontScale 1.5, 10 sp gives 15 dp.
        if (ComposeJavaNames.equals_impl0(ComposeJavaNames.getType_UIouoOA(j), ComposeJavaNames.getSp_UIouoOA())) {
            return ComposeJavaNames.constructor_impl(lazyLayoutMeasureScope.getFontScale() * ComposeJavaNames.getValue_impl(j));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }
}
