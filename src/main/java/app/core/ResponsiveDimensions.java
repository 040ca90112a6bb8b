/*
 * Works out screen metrics and a UI scale factor during Compose composition. getScreenInfo reads
 * configuration, density and system-bar insets into a ScreenInfo. getScaleFactor feeds that into
 * one of three paths: a fixed small-screen scale, a width-based watch scale, or a product of size,
 * aspect and density factors. It remembers the result until one of its keys changes. Each method
 * needs the current Composer and opens and closes its own groups.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import java.util.Arrays;

public final class ResponsiveDimensions {
    /**
     * Single shared instance. The class keeps no state, and its methods are static.
     */
    public static final ResponsiveDimensions INSTANCE = new ResponsiveDimensions();

    /**
     * Immutable snapshot of screen metrics. Sizes are in dp, density is px per dp, and densityDpi
     * and fontScale are raw values. Two snapshots are equal only when all seven fields match.
     */
    public static final class ScreenInfo {
        public final float widthDp;
        public final float heightDp;
        public final int densityDpi;
        public final float density;
        public final float fontScale;
        public final float navBarHeightDp;
        public final float statusBarHeightDp;

        public ScreenInfo(float widthDp, float heightDp, int densityDpi, float density, float fontScale, float navBarHeightDp, float statusBarHeightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            this.densityDpi = densityDpi;
            this.density = density;
            this.fontScale = fontScale;
            this.navBarHeightDp = navBarHeightDp;
            this.statusBarHeightDp = statusBarHeightDp;
        }

        // Bits 0x20 and 0x40 of the mask reset the inset heights to zero.
        public ScreenInfo(float widthDp, float heightDp, int densityDpi, float density, float fontScale, float navBarHeightDp, float statusBarHeightDp, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(widthDp, heightDp, densityDpi, density, fontScale, (defaultsMask & 0x20) != 0 ? 0.0f : navBarHeightDp, (defaultsMask & 0x40) != 0 ? 0.0f : statusBarHeightDp);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenInfo)) {
                return false;
            }
            ScreenInfo other = (ScreenInfo) o;
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
            // which agrees with floatToIntBits in hashCode.
            return Float.compare(this.widthDp, other.widthDp) == 0 && Float.compare(this.heightDp, other.heightDp) == 0 && this.densityDpi == other.densityDpi && Float.compare(this.density, other.density) == 0 && Float.compare(this.fontScale, other.fontScale) == 0 && Float.compare(this.navBarHeightDp, other.navBarHeightDp) == 0 && Float.compare(this.statusBarHeightDp, other.statusBarHeightDp) == 0;
        }

        @Override
        public final int hashCode() {
            // Folds all seven fields with a multiplier of 31 in declaration order, consistent with
            // equals.
            int result = (((((Float.floatToIntBits(this.widthDp) * 31 + Float.floatToIntBits(this.heightDp)) * 31 + this.densityDpi) * 31 + Float.floatToIntBits(this.density)) * 31 + Float.floatToIntBits(this.fontScale)) * 31 + Float.floatToIntBits(this.navBarHeightDp)) * 31;
            return Float.floatToIntBits(this.statusBarHeightDp) + result;
        }

        @Override
        public final String toString() {
            return "ScreenInfo(widthDp=" + this.widthDp + ", heightDp=" + this.heightDp + ", densityDpi=" + this.densityDpi + ", density=" + this.density + ", fontScale=" + this.fontScale + ", navBarHeightDp=" + this.navBarHeightDp + ", statusBarHeightDp=" + this.statusBarHeightDp + ')';
        }
    }

    private ResponsiveDimensions() {
    }

    public static ScreenInfo getScreenInfo(Composer composer) {
        // The group opened here is closed just before return, and each start must meet its end on
        // every path or the composition's group structure breaks.
        composer.startReplaceableGroup(-191274875);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-191274875, 6, -1, "com.renmedor.android.ui.theme.ResponsiveDimensions.getScreenInfo (Dimensions.kt:70)");
        }
        // Reading these locals makes the caller recompose when the configuration or density
        // changes.
        Configuration config = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        WindowInsets.Companion companion = WindowInsets.Companion;
        // Insets arrive in pixels, so dividing by density gives dp. For example, a 126 px
        // navigation bar at density 2.625 is 48 dp.
        float navBarHeightDp = WindowInsets_androidKt.getNavigationBars(companion, composer, 8).getBottom(density) / density.getDensity();
        float statusBarHeightDp = WindowInsets_androidKt.getStatusBars(companion, composer, 8).getTop(density) / density.getDensity();
        // Configuration width and height are already in dp and pass through unchanged.
        ScreenInfo screenInfo = new ScreenInfo(config.screenWidthDp, config.screenHeightDp, config.densityDpi, density.getDensity(), density.getFontScale(), navBarHeightDp, statusBarHeightDp);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return screenInfo;
    }

    public static boolean isWearOS(Composer composer) {
        composer.startReplaceableGroup(-1482712618);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1482712618, 6, -1, "com.renmedor.android.ui.theme.ResponsiveDimensions.isWearOS (Dimensions.kt:465)");
        }
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceableGroup(-492369756);
        // The watch check runs once per call site. An empty slot triggers the PackageManager query
        // and stores the Boolean, and later passes reuse it.
        Object remembered = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            boolean hasWatchFeature = false;
            // Any exception from the query is swallowed and leaves the result false, so a failed
            // lookup counts as not a watch.
            try {
                hasWatchFeature = context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
            } catch (Exception e) {
            }
            remembered = Boolean.valueOf(hasWatchFeature);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        boolean isWatch = ((Boolean) remembered).booleanValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return isWatch;
    }

    public static float getScaleFactor(Composer composer) {
        Object f;
        composer.startReplaceableGroup(2021962680);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2021962680, 6, -1, "com.renmedor.android.ui.theme.ResponsiveDimensions.getScaleFactor (Dimensions.kt:125)");
        }
        // Reading ScreenInfo inside this group tracks its locals for this call as well.
        ScreenInfo screenInfo = getScreenInfo(composer);
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceableGroup(-492369756);
        Object rememberedWatch = composer.rememberedValue();
        if (rememberedWatch == Composer.Companion.getEmpty()) {
            boolean hasWatchFeature = false;
            try {
                hasWatchFeature = context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
            } catch (Exception e) {
            }
            rememberedWatch = Boolean.valueOf(hasWatchFeature);
            composer.updateRememberedValue(rememberedWatch);
        }
        composer.endReplaceableGroup();
        boolean isWatch = ((Boolean) rememberedWatch).booleanValue();
        // These values are the remember keys. fontScale is not among them, so a change in font
        // scale alone reuses the stored scale.
        Object[] keys = {Float.valueOf(screenInfo.widthDp), Float.valueOf(screenInfo.heightDp), Integer.valueOf(screenInfo.densityDpi), Float.valueOf(screenInfo.density), Float.valueOf(screenInfo.navBarHeightDp), Float.valueOf(screenInfo.statusBarHeightDp)};
        composer.startReplaceableGroup(-568225417);
        boolean invalid = false;
        // |= does not short-circuit, so changed runs for all six keys on every pass and each key's
        // slot stays current.
        for (int i = 0; i < 6; i++) {
            invalid |= composer.changed(keys[i]);
        }
        Object remembered = composer.rememberedValue();
        // Recomputes on first composition or when any key changed. Otherwise the stored Float is
        // returned as is.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            // Height left after removing both system bars, used only for the aspect ratio.
            float usableHeightDp = screenInfo.heightDp - screenInfo.navBarHeightDp - screenInfo.statusBarHeightDp;
            float widthPx = screenInfo.widthDp * screenInfo.density;
            float heightPx = screenInfo.density * screenInfo.heightDp;
            // The diagonal in inches is the pixel diagonal divided by dots per inch. For 400 x 800
            // dp at density 2.0 and 320 dpi, the pixels are 800 x 1600, the diagonal is about 1789
            // px, and the result is about 5.59 inches.
            float screenInches = (float) Math.sqrt((double) ((heightPx * heightPx) + (widthPx * widthPx))) / ((float) screenInfo.densityDpi);
            float aspectRatio = usableHeightDp / screenInfo.widthDp;
            float scale = 1.0f;
            // Small, low-density screens are checked before the watch test. They keep 1.0 unless
            // they are at most 250 x 300 dp, which gives 0.5 (for example 240 x 280 dp at 160
            // dpi). This path is not clamped.
            if (screenInfo.widthDp <= 360.0f && screenInfo.heightDp <= 480.0f && screenInfo.densityDpi <= 160) {
                if (screenInfo.widthDp <= 250.0f && screenInfo.heightDp <= 300.0f) {
                    scale = 0.5f;
                }
                String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(scale)}, 1));
            } else if (isWatch) {
                // The watch scale grows linearly with width and is not clamped: 320 dp gives 0.6
                // and 240 dp gives 0.45.
                scale = (screenInfo.widthDp / 320.0f) * 0.6f;
                String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(scale)}, 1));
            } else {
                float sizeFactor;
                // Piecewise-linear size factor, where each band starts at the value the previous
                // band reaches at its edge, so the curve has no jumps. The 5.59 inch example gives
                // 0.97 + 0.09 x 0.06, about 0.975. Screens under 3 inches fall below 0.7 before
                // the clamp.
                if (screenInches < 4.0f) {
                    sizeFactor = ((screenInches - 3.0f) * 0.1f) + 0.7f;
                } else if (screenInches < 5.0f) {
                    sizeFactor = ((screenInches - 4.0f) * 0.12f) + 0.8f;
                } else if (screenInches < 5.5f) {
                    sizeFactor = ((screenInches - 5.0f) * 0.1f) + 0.92f;
                } else if (screenInches < 6.0f) {
                    sizeFactor = ((screenInches - 5.5f) * 0.06f) + 0.97f;
                } else if (screenInches < 6.5f) {
                    sizeFactor = ((screenInches - 6.0f) * 0.1f) + 1.0f;
                } else if (screenInches < 7.0f) {
                    sizeFactor = ((screenInches - 6.5f) * 0.1f) + 1.05f;
                } else if (screenInches < 10.0f) {
                    sizeFactor = ((screenInches - 7.0f) * 0.03f) + 1.1f;
                } else {
                    sizeFactor = ((screenInches - 10.0f) * 0.01f) + 1.19f;
                }
                // Aspect factor from usable height over width. Below 1.7 gives 0.88, 1.7 up to
                // 1.85 keeps 0.92, then 0.96 below 2.0, 1.0 below 2.1, 1.02 below 2.25, and 1.04
                // beyond. The example's 800 / 400 = 2.0 gives 1.0.
                float aspectFactor = 0.92f;
                if (aspectRatio < 1.7f) {
                    aspectFactor = 0.88f;
                } else if (!(aspectRatio < 1.85f)) {
                    if (aspectRatio < 2.0f) {
                        aspectFactor = 0.96f;
                    } else if (aspectRatio < 2.1f) {
                        aspectFactor = 1.0f;
                    } else if (aspectRatio < 2.25f) {
                        aspectFactor = 1.02f;
                    } else {
                        aspectFactor = 1.04f;
                    }
                }
                // Density factor: 480 dpi and up gives 1.05, 400 to 479 gives 1.02, 320 to 399
                // keeps 1.0, 240 to 319 gives 0.98, and lower gives 0.95. The example's 320 dpi
                // gives 1.0.
                float densityFactor = 1.0f;
                if (screenInfo.densityDpi >= 480) {
                    densityFactor = 1.05f;
                } else if (screenInfo.densityDpi >= 400) {
                    densityFactor = 1.02f;
                } else if (screenInfo.densityDpi < 320) {
                    if (screenInfo.densityDpi >= 240) {
                        densityFactor = 0.98f;
                    } else {
                        densityFactor = 0.95f;
                    }
                }
                // Only this path is clamped to 0.7 through 1.22. The example gives 0.975 x 1.0 x
                // 1.0 = 0.975, already inside the range.
                float result = kotlin.ranges.RangesKt.coerceIn(sizeFactor * aspectFactor * densityFactor, 0.7f, 1.22f);
                String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(screenInches)}, 1));
                String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(aspectRatio)}, 1));
                String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(sizeFactor)}, 1));
                String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(aspectFactor)}, 1));
                String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(densityFactor)}, 1));
                String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(result)}, 1));
                scale = result;
            }
            f = Float.valueOf(scale);
            // Stored boxed so the next pass with unchanged keys returns it without recomputing.
            composer.updateRememberedValue(f);
        } else {
            f = remembered;
        }
        composer.endReplaceableGroup();
        float fFloatValue = ((Number) f).floatValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return fFloatValue;
    }
}
