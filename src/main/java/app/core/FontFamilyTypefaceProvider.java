/*
 * Creates Typeface objects through the platform Font and FontFamily builders, from a single font
 * resource, from a parsed list of resource entries, or from font files opened through a
 * ContentResolver. The list and file paths gather every font they can build into one FontFamily,
 * skipping entries that fail with IOException. They then use findBestFont to pick the font closest
 * to a requested style, and that font's style becomes the typeface style. Failures while building
 * return null instead of throwing. The input-stream and best-info methods always throw a
 * RuntimeException.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class FontFamilyTypefaceProvider extends TypefaceLoader2 {
    /**
     * Bit 1 of i requests bold (weight 700, else 400) and bit 2 requests italic (slant 1, else 0),
     * so i = 3 targets 700 italic. Font 0 is the starting candidate.
     */
    public static Font findBestFont(FontFamily fontFamily, int i) {
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int iStyleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i2 = 1; i2 < fontFamily.getSize(); i2++) {
            Font font2 = fontFamily.getFont(i2);
            int iStyleDistance2 = styleDistance(fontStyle, font2.getStyle());
            // Strict less-than keeps the earliest font when two distances tie.
            if (iStyleDistance2 < iStyleDistance) {
                font = font2;
                iStyleDistance = iStyleDistance2;
            }
        }
        return font;
    }

    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // The weight gap counts in whole hundreds, truncated: 700 against 400 gives 3, but 450
        // against 400 gives 0. A slant mismatch adds 2, so a 400 italic font scores 5 against a
        // 700 upright request.
        int iAbs = Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100;
        return (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2) + iAbs;
    }

    @Override
    public final Typeface createFromFontFamily(Context context, FontResourceParser.FontListResult fontListResult, Resources resources) {
        try {
            FontFamily.Builder builder = null;
            // Each entry becomes one Font. An entry whose resource cannot be read throws
            // IOException and is skipped, so the family holds only the fonts that built.
            for (FontResourceParser.FontEntry fontEntry : fontListResult.entries) {
                try {
                    Font fontBuild = new Font.Builder(resources, fontEntry.resourceId).setWeight(fontEntry.weight).setSlant(fontEntry.italic ? 1 : 0).setTtcIndex(fontEntry.ttcIndex).setFontVariationSettings(fontEntry.variationSettings).build();
                    // FontFamily.Builder takes its first font in the constructor, so the builder
                    // is created by the first font that builds and stays null if none do.
                    if (builder == null) {
                        builder = new FontFamily.Builder(fontBuild);
                    } else {
                        builder.addFont(fontBuild);
                    }
                } catch (IOException e) {
                }
            }
            if (builder != null) {
                FontFamily fontFamilyBuild = builder.build();
                // Style 0 asks for weight 400 upright, so the typeface takes the style of the font
                // nearest that.
                return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findBestFont(fontFamilyBuild, 0).getStyle()).build();
            }
        } catch (Exception e2) {
        }
        // Reached when no font built, or when any other exception was raised while building.
        return null;
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontFileInfo[] fontFileInfoArr, int i) {
        FontFamily.Builder builderAddFont;
        ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontFileInfo fontFileInfo : fontFileInfoArr) {
                try {
                    // Each file is opened read-only, and a null descriptor skips that entry.
                    parcelFileDescriptorOpenFileDescriptor = contentResolver.openFileDescriptor(fontFileInfo.uri, "r", null);
                    if (parcelFileDescriptorOpenFileDescriptor == null) {
                        continue;
                    }
                    try {
                        Font fontBuild = new Font.Builder(parcelFileDescriptorOpenFileDescriptor).setWeight(fontFileInfo.weight).setSlant(fontFileInfo.italic ? 1 : 0).setTtcIndex(fontFileInfo.ttcIndex).build();
                        if (builder == null) {
                            builderAddFont = new FontFamily.Builder(fontBuild);
                        } else {
                            builderAddFont = builder.addFont(fontBuild);
                        }
                        builder = builderAddFont;
                    } catch (Throwable th) {
                        try {
                            parcelFileDescriptorOpenFileDescriptor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    // On success the descriptor is closed right after its Font is built.
                    parcelFileDescriptorOpenFileDescriptor.close();
                } catch (IOException e) {
                }
            }
            if (builder != null) {
                FontFamily fontFamilyBuild = builder.build();
                // Here the caller's style bits, not a fixed 0, choose the font whose style the
                // typeface takes.
                return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findBestFont(fontFamilyBuild, i).getStyle()).build();
            }
        } catch (Exception e4) {
        }
        return null;
    }

    @Override
    public final Typeface createFromInputStream(Context context, InputStream inputStream) {
        // Always throws, so callers must use the other creation methods.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromResources(Context context, Resources resources, int i, String str) {
        try {
            // A single resource becomes a one-font family styled as that font; any failure returns
            // null.
            Font fontBuild = new Font.Builder(resources, i).build();
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(fontBuild).build()).setStyle(fontBuild.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontFileInfo findBestInfo(int i, FontFileInfo[] fontFileInfoArr) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
