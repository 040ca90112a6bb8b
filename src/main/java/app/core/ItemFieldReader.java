/*
 * Reads the weight and italic flag of font entries for a StyleExtractor; the TypefaceLoader
 * constructor argument is not kept.
 */
package app.core;

public class ItemFieldReader implements StyleExtractor {
    public ItemFieldReader(TypefaceLoader loader) {

    }

    @Override
    public final int getWeight(Object item) {
        // Items must be FontResourceParser.FontEntry, or the cast throws ClassCastException.
        FontResourceParser.FontEntry entry = (FontResourceParser.FontEntry) item;
        return entry.weight;
    }

    @Override
    public final boolean isItalic(Object item) {
        return ((FontResourceParser.FontEntry) item).italic;
    }
}
