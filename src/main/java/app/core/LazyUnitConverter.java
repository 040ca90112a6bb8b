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

/**
 * Unit conversions in a lazy layout scope: dp and px differ by density, and sp and dp differ by
 * font scale.
 */
public abstract class LazyUnitConverter {
    public static long dpSizeToSize(LazyLayoutMeasureScope lazyLayoutMeasureScope, long j) {
        // An unspecified size maps to unspecified rather than being scaled.
        if (j == DpSize.Companion.getUnspecified_MYxV2XQ()) {
            return Size.Companion.getUnspecified_NH_jbRc();
        }
        return SizeKt.Size(lazyLayoutMeasureScope.toPx_0680j_4(DpSize.getWidth_D9Ej5fM(j)), lazyLayoutMeasureScope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(j)));
    }

    /**
     * Divides by font scale, so 16 dp at font scale 1.25 gives 12.8 sp.
     */
    public static long dpToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        return TextUnitKt.getSp(f / lazyLayoutMeasureScope.getFontScale());
    }

    public static float intPxToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, int i) {
        return Dp.constructor_impl(i / lazyLayoutMeasureScope.getDensity());
    }

    /**
     * Divides by density times font scale, so 42 px at density 2.625 and font scale 1.0 gives 16
     * sp.
     */
    public static long intPxToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, int i) {
        return TextUnitKt.getSp(i / (lazyLayoutMeasureScope.getDensity() * lazyLayoutMeasureScope.getFontScale()));
    }

    public static float pxToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        return Dp.constructor_impl(f / lazyLayoutMeasureScope.getDensity());
    }

    public static long pxToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        return TextUnitKt.getSp(f / (lazyLayoutMeasureScope.getDensity() * lazyLayoutMeasureScope.getFontScale()));
    }

    public static long sizeToDpSize(LazyLayoutMeasureScope lazyLayoutMeasureScope, long j) {
        // An unspecified size stays unspecified instead of being converted.
        if (j == Size.Companion.getUnspecified_NH_jbRc()) {
            return DpSize.Companion.getUnspecified_MYxV2XQ();
        }
        return DpKt.DpSize_YgX7TsA(lazyLayoutMeasureScope.toDp_u2uoSUM_2(Size.getWidth_impl(j)), lazyLayoutMeasureScope.toDp_u2uoSUM_2(Size.getHeight_impl(j)));
    }

    /**
     * Only sp values convert. Em or unspecified units throw IllegalStateException.
     */
    public static float spToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, long j) {
        if (TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(j), TextUnitType.Companion.getSp_UIouoOA())) {
            return Dp.constructor_impl(lazyLayoutMeasureScope.getFontScale() * TextUnit.getValue_impl(j));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }
}
