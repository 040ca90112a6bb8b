/*
 * Builds typefaces from font families, font-provider results and raw streams by copying font data
 * into a temporary file and loading that file. selectBestFont picks the closest match for a style
 * from any font list, using a reader for the weight and italic values. Typefaces built from font
 * families also go into TypefaceLoader's shared cache. The family is then remembered under the
 * typeface's native handle when that handle can be read.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceLoader2 {
    /**
     * Maps a typeface's native handle, a long, to the font family it was built from.
     */
    public final ConcurrentHashMap fontsByHandle = new ConcurrentHashMap();

    /**
     * Style bit 1 asks for weight 700 instead of 400, and bit 2 asks for italic. The lowest score
     * wins and ties keep the earliest item; an empty array gives null.
     */
    public static Object selectBestFont(Object[] array, int style, ItemFieldAccessor reader) {
        int targetWeight = 400;
        if ((style & 1) != 0) {
            targetWeight = 700;
        }
        boolean targetItalic = (style & 2) != 0;
        Object bestItem = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object item : array) {
            // Weight distance counts double; a flag mismatch adds one
            int score = Math.abs(reader.readItemId(item) - targetWeight) * 2 + (reader.readItemFlag(item) == targetItalic ? 0 : 1);
            // Example: style 3 targets weight 700 italic. An italic 600 scores 200 and a
            // non-italic 700 scores 1, so the 700 wins.
            if (bestItem == null || bestScore > score) {
                bestItem = item;
                bestScore = score;
            }
        }
        return bestItem;
    }

    public Typeface createFromFontFamily(Context context, FontResourceParser.FontListResult family, Resources resources) {
        // Families are matched with style 0, that is weight 400 and not italic.
        FontResourceParser.FontEntry bestEntry = (FontResourceParser.FontEntry) selectBestFont(family.entries, 0, new ItemFieldReader(this));
        if (bestEntry == null) {
            return null;
        }
        int id = bestEntry.resourceId;
        String path = bestEntry.fileName;
        // Only a successful load is stored in the shared cache, under a key built from this
        // resource, path and style 0.
        Typeface typeface = TypefaceLoader.impl.createFromResources(context, resources, id, path);
        if (typeface != null) {
            String key = TypefaceLoader.createCacheKey(resources, id, path, 0);
            TypefaceLoader.cache.put(key, typeface);
        }
        long handle = 0L;
        if (typeface != null) {
            try {
                // The native handle is read by reflection from Typeface's private field. If the
                // field is absent or inaccessible, the error is logged, the handle stays 0 and the
                // typeface is still returned.
                Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                handle = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A zero handle means there is no typeface or the field could not be read, so nothing is
        // recorded.
        if (handle != 0) {
            this.fontsByHandle.put(handle, family);
        }
        return typeface;
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // An empty list yields null before any stream is opened.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo bestFont = findBestInfo(style, fonts);
        InputStream stream = null;
        try {
            // Opens the best font's content URI through the content resolver; an IOException gives
            // null, and the stream is closed in finally on every path.
            stream = context.getContentResolver().openInputStream(bestFont.uri);
            return createFromInputStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            FontFileUtils.closeQuietly(stream);
        }
    }

    public Typeface createFromInputStream(Context context, InputStream stream) {
        // When no temp file can be created, the result is null at once.
        File tempFile = FontFileUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // The temp file is deleted on every exit: after loading, after a failed copy, after a
            // runtime error that returns null, and before any other throwable is rethrown.
            if (FontFileUtils.copyStreamToFile(tempFile, stream)) {
                Typeface typeface = Typeface.createFromFile(tempFile.getPath());
                tempFile.delete();
                return typeface;
            }
            tempFile.delete();
            return null;
        } catch (RuntimeException e) {
            tempFile.delete();
            return null;
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resourceId, String cacheKey) {
        File tempFile = FontFileUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // Same temp-file handling as createFromInputStream, but the bytes come from the raw
            // resource with this id.
            if (FontFileUtils.copyRawResource(tempFile, resources, resourceId)) {
                Typeface typeface = Typeface.createFromFile(tempFile.getPath());
                tempFile.delete();
                return typeface;
            }
            tempFile.delete();
            return null;
        } catch (RuntimeException e) {
            tempFile.delete();
            return null;
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    public FontInfo findBestInfo(int style, FontInfo[] fonts) {
        return (FontInfo) selectBestFont(fonts, style, new FontInfoFieldReader(this));
    }
}
