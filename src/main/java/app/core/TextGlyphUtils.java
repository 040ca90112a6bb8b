/*
 * Holds a per-thread cache slot and a wrapper that asks a Paint whether its font has a glyph for
 * the given text.
 */
package app.core;

import android.graphics.Paint;

public final class TextGlyphUtils {
    public static final ThreadLocal threadCache = new ThreadLocal<>();

    private TextGlyphUtils() {
    }

    public static class GlyphApi {
        private GlyphApi() {
        }

        public static boolean hasGlyph(Paint paint, String text) {
            return paint.hasGlyph(text);
        }
    }
}
