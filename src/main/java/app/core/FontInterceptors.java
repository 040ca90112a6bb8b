/*
 * Default interceptor behaviour for platform font resolution: each method returns its argument
 * unchanged, so fonts resolve exactly as requested.
 */
package app.core;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;
import kotlin.jvm.internal.Intrinsics;

public abstract class FontInterceptors {
    public static FontFamily interceptFontFamily(PlatformResolveInterceptor platformResolveInterceptor, FontFamily fontFamily) {
        return fontFamily;
    }

    public static int interceptFontStyle(PlatformResolveInterceptor platformResolveInterceptor, int i) {
        return i;
    }

    public static int interceptFontSynthesis(PlatformResolveInterceptor platformResolveInterceptor, int i) {
        return i;
    }

    public static FontWeight interceptFontWeight(PlatformResolveInterceptor platformResolveInterceptor, FontWeight fontWeight) {
        // Only the weight is null-checked. A null fontWeight throws here, while the other methods
        // pass through any value, including a null family.
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        return fontWeight;
    }
}
