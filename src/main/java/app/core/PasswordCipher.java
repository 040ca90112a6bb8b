/*
 * Decrypts a Base64 string with a password: it decodes the bytes, splits them into salt, IV and
 * ciphertext, derives an AES key from the password and salt, and runs AES-GCM decryption,
 * returning the plaintext decoded as UTF-8. Short input and failed decryption both surface as
 * IllegalArgumentException, while setup failures propagate as the declared checked exceptions.
 */
package app.core;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

public final class PasswordCipher {
    public static final PasswordCipher INSTANCE = new PasswordCipher();

    private PasswordCipher() {
    }

    public static String decrypt(String encryptedBase64, String password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(encryptedBase64, "encryptedBase64");
        Intrinsics.checkNotNullParameter(password, "password");
        // Flag 2 is Base64.NO_WRAP; input that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] data = Base64.decode(encryptedBase64, 2);
        // 44 is 16 salt + 12 IV + 16 tag bytes, the least that can hold a GCM tag, so 43 bytes is
        // rejected before any key work and an empty plaintext gives exactly 44.
        if (data.length < 44) {
            throw new IllegalArgumentException("Encrypted data too short - corrupted or invalid format");
        }
        // Layout: 16-byte salt, 12-byte IV, then the ciphertext with its GCM tag
        byte[] salt = ArraysKt.sliceArray(data, RangesKt.until(0, 16));
        byte[] iv = ArraysKt.sliceArray(data, RangesKt.until(16, 28));
        // The slice keeps the 16-byte tag at the end, where doFinal expects it.
        byte[] cipherText = ArraysKt.sliceArray(data, RangesKt.until(28, data.length));
        SecretKeySpec key = deriveKey(password, salt);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE, and 128 is the GCM tag length in bits.
        cipher.init(2, key, new GCMParameterSpec(128, iv));
        byte[] plainBytes;
        try {
            // doFinal checks the tag, so a wrong password or any altered byte fails here and is
            // rethrown with the original cause attached.
            plainBytes = cipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new IllegalArgumentException("Decryption failed - wrong password or corrupted data", e);
        }
        Charset charset = Charsets.UTF_8;
        return new String(plainBytes, charset);
    }

    /**
     * Deterministic: the same password and salt always give the same key, which lets decrypt
     * rebuild the key from the salt stored in the data.
     */
    public static SecretKeySpec deriveKey(String str, byte[] bArr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        char[] charArray = str.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
        // PBKDF2-HMAC-SHA256 with 100000 iterations and a 256-bit output gives an AES-256 key. The
        // iteration count and key length must equal the encrypting side's values, or every decrypt
        // fails.
        return new SecretKeySpec(secretKeyFactory.generateSecret(new PBEKeySpec(charArray, bArr, 100000, 256)).getEncoded(), "AES");
    }
}
