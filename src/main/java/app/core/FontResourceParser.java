/*
 * Reads a font-family XML resource into one of two results. If the family tag carries a provider
 * authority, package and query, it becomes a FontFamilyResult wrapping a FontRequest, with
 * certificates decoded from a resource array. Otherwise each child font tag becomes a FontEntry,
 * collected into a FontListResult, or null when there are none. Unknown tags and all children of
 * handled tags are passed over with skipSubtree, which tracks tag depth.
 */
package app.core;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses font-family XML resources, either as a downloadable font request or as a list of
 * font files.
 *
 * All methods are static; the private constructor prevents instantiation.
 */
public class FontResourceParser {

    private FontResourceParser() {
    }

    /**
     * Returns a list of certificate sets, each a list of Base64-decoded byte arrays. An id of 0 or
     * an empty array gives an empty list.
     */
    public static List loadCertificates(Resources resources, int i) {
        if (i == 0) {
            return Collections.EMPTY_LIST;
        } else {
            TypedArray certs = resources.obtainTypedArray(i);
            List resourceIntToLong;
            try {
                int certArraySize = certs.length();
                if (certArraySize == 0) {
                    return Collections.EMPTY_LIST;
                }

                resourceIntToLong = new ArrayList<>();
                // Only the first element's type decides the layout; the whole array is assumed to
                // share it.
                int type = TypedArrayCompat.getType(certs, 0);
                // Type 1 is a reference: the array holds string-array resources, one per certificate set.
                if (type == 1) {
                    for (int f = 0; f < certs.length(); ++f) {
                        int j = certs.getResourceId(f, 0);
                        // Elements whose resource id is 0 are skipped, so the result can hold
                        // fewer sets than the array has elements.
                        if (j != 0) {
                            String[] encoded = resources.getStringArray(j);
                            List<byte[]> decoded = new ArrayList<>();

                            for (String string : encoded) {
                                byte[] array = Base64.decode(string, 0);
                                decoded.add(array);
                            }

                            resourceIntToLong.add(decoded);
                        }
                    }
                } else {
                    // Otherwise the array itself is read as strings, and all its entries form a
                    // single certificate set.
                    String[] encodedCerts = resources.getStringArray(i);
                    List<byte[]> decodedCerts = new ArrayList<>();

                    for (String cert : encodedCerts) {
                        byte[] array2 = Base64.decode(cert, 0);
                        decodedCerts.add(array2);
                    }

                    resourceIntToLong.add(decodedCerts);
                }
            } finally {
                // Recycling in finally also runs on the early empty return inside the try.
                certs.recycle();
            }

            return resourceIntToLong;
        }
    }

    /**
     * Must be called with the parser on a start tag. It consumes events until the matching end
     * tag: for example, from <a> in <a><b/></a>, depth goes 2 at <b>, 1 at </b>, and 0 at </a>,
     * where it stops.
     */
    public static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;

        while (depth > 0) {
            int eventType = parser.next();
            // Event 2 is START_TAG and event 3 is END_TAG in XmlPullParser; all other events leave
            // the depth unchanged.
            if (eventType == 2) {
                ++depth;
            } else if (eventType == 3) {
                --depth;
            }
        }
    }

    public static FontResourcesParserCompat.FamilyResourceEntry parse(XmlResourceParser parser, Resources res) throws IOException, XmlPullParserException {
        int type;
        do {
            // Leading events are skipped until the first start tag (2) or the end of the document
            // (1).
            type = parser.next();
        } while (type != 2 && type != 1);

        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        } else {
            // require throws unless the current event is a start tag named font-family.
            parser.require(2, null, "font-family");
            String name = parser.getName();
            if (name.equals("font-family")) {
                TypedArray array = res.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
                String authority = array.getString(0);
                String providerPackage = array.getString(4);
                String query = array.getString(5);
                int certsId = array.getResourceId(1, 0);
                // Defaults apply when an attribute is absent: fetch strategy 1 and a timeout of
                // 500.
                int fetchStrategy = array.getInteger(2, 1);
                int timeoutMs = array.getInteger(3, 500);
                String cacheDirectoryPath = array.getString(6);
                // The attributes are fully read into locals before recycling, because the
                // TypedArray must not be used afterwards.
                array.recycle();

                // All three provider strings are needed for a downloadable request. If any is
                // missing, the tag is parsed as a list of font files instead.
                if (authority != null && providerPackage != null && query != null) {
                    // Every child of a provider-backed family is ignored.
                    while (parser.next() != 3) {
                        skipSubtree(parser);
                    }

                    List certificates = loadCertificates(res, certsId);
                    FontRequest request = new FontRequest(authority, providerPackage, query, certificates);
                    return new FontFamilyResult(request, fetchStrategy, timeoutMs, cacheDirectoryPath);
                } else {
                    List entries = new ArrayList<>();

                    while (parser.next() != 3) {
                        if (parser.getEventType() == 2) {
                            if (parser.getName().equals("font")) {
                                TypedArray fontAttrs = res.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
                                // Each attribute is read from its first index when present,
                                // otherwise from the second. The value stored here defaults to 400
                                // and becomes the entry's weight.
                                int fallbackResId = fontAttrs.getInt(
                                        fontAttrs.hasValue(8) ? 8 : 1,
                                        400
                                );

                                // Italic is true only when the stored style value equals 1.
                                boolean italic = fontAttrs.getInt(
                                        fontAttrs.hasValue(6) ? 6 : 2,
                                        0
                                ) == 1;

                                int defaultResId = fontAttrs.getInt(
                                        fontAttrs.hasValue(9) ? 9 : 3,
                                        0
                                );

                                // The same index supplies both the resource id and the file-name
                                // string.
                                int fileIndex = fontAttrs.hasValue(5) ? 5 : 0;
                                int resourceId = fontAttrs.getResourceId(fileIndex, 0);
                                String fileName = fontAttrs.getString(fileIndex);

                                String catalogFilePath = fontAttrs.getString(
                                        fontAttrs.hasValue(7) ? 7 : 4
                                );

                                fontAttrs.recycle();

                                // Children of a font tag are skipped so that the loop resumes at
                                // the next sibling.
                                while (parser.next() != 3) {
                                    skipSubtree(parser);
                                }

                                entries.add(new FontEntry(fileName, fallbackResId, italic, catalogFilePath, defaultResId, resourceId));
                            } else {
                                skipSubtree(parser);
                            }
                        }
                    }

                    // A family with no font children yields null rather than an empty result.
                    if (entries.isEmpty()) {
                        return null;
                    } else {
                        return new FontListResult((FontEntry[]) entries.toArray(new FontEntry[0]));
                    }
                }
            } else {
                skipSubtree(parser);
                return null;
            }
        }
    }

    /**
     * Thin wrapper that reads an element's value type from a TypedArray.
     */
    public static class TypedArrayCompat {
        private TypedArrayCompat() {
        }

        public static int getType(TypedArray array, int index) {
            return array.getType(index);
        }
    }

    /**
     * One font file from a family: file name, weight, italic flag, variation settings, collection
     * index and resource id, stored as given.
     */
    public static final class FontEntry {
        public final String fileName;
        public final int weight;
        public final boolean italic;
        public final String variationSettings;
        public final int ttcIndex;
        public final int resourceId;

        public FontEntry(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex,
                         int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }


    }

    /**
     * Downloadable-font result. The cache directory path supplied at construction is stored in
     * variationSettings.
     */
    public static final class FontFamilyResult implements FontResourcesParserCompat.FamilyResourceEntry {
        public final FontRequest family;
        public final String variationSettings;
        public final int fetchStrategy;
        public final int timeoutMs;

        /**
         * The three-argument form leaves variationSettings null.
         */
        public FontFamilyResult(FontRequest request, int fetchStrategy, int timeoutMs) {
            this(request, fetchStrategy, timeoutMs, null);
        }

        public FontFamilyResult(FontRequest request, int fetchStrategy, int timeoutMs, String cacheDirectoryPath) {
            this.family = request;
            this.fetchStrategy = fetchStrategy;
            this.timeoutMs = timeoutMs;
            this.variationSettings = cacheDirectoryPath;
        }
    }

    /**
     * Font-file result holding the entries array as passed in, without copying.
     */
    public static final class FontListResult implements FontResourcesParserCompat.FamilyResourceEntry {
        public final FontEntry[] entries;

        public FontListResult(FontEntry[] entries) {
            this.entries = entries;
        }
    }
}
