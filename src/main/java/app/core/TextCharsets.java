/*
 * Holds the UTF-8 charset as a constant that is resolved once, when the class loads.
 */
package app.core;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

public final class TextCharsets {
    public static final TextCharsets INSTANCE = new TextCharsets();

    public static volatile Charset fallbackCharset;
    public static volatile Charset preferredCharset;

    public static final Charset UTF_8;

    private TextCharsets() {
    }

    static {
        // forName throws for an unsupported name, so a missing charset makes class initialization
        // fail instead of some later call.
        Charset charset = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
        UTF_8 = charset;
        // These lookups only confirm that the charsets resolve; their results are not kept.
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16BE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16LE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("US-ASCII"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
