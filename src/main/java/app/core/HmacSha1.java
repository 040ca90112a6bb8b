/*
 * Computes an HMAC-SHA1 digest of a message, keyed by the password string, through the JCA Mac
 * API, and returns the 20-byte tag.
 */
package app.core;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.jvm.internal.Intrinsics;

public final class HmacSha1 {
    public static final HmacSha1 instance = new HmacSha1();

    private HmacSha1() {
    }

    public static byte[] hmacSha1(String password, byte[] message) {
        Intrinsics.checkNotNullParameter(password, "password");
        try {
            // The key is the password bytes in TextCharsets.UTF_8; changing the encoding
            // changes every digest.
            byte[] bytes = password.getBytes(TextCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA1");
            // A new Mac is made on each call, so the static method keeps no state between calls.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            byte[] doFinal = mac.doFinal(message);
            Intrinsics.checkNotNullExpressionValue(doFinal, "doFinal(...)");
            return doFinal;
        } catch (Exception e) {
            // Any JCA failure, such as a missing algorithm or a rejected key, is rethrown
            // unchecked, so callers handle no checked exceptions.
            throw new IllegalStateException("Failed to compute HMAC-SHA1", e);
        }
    }
}
