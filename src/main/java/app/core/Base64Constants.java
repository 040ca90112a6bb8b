/*
 * Holds the standard Base64 alphabet as a byte array, built once at class load by encoding its 64
 * characters as UTF-8 through okio's ByteString.
 */
package app.core;

import okio.ByteString;

public abstract class Base64Constants {
    public static final byte[] BASE64_ALPHABET_BYTES;

    static {
        ByteString.Companion.getClass();
        BASE64_ALPHABET_BYTES = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$okio();
        // URL-safe alphabet; the encoded result is not kept
        ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
