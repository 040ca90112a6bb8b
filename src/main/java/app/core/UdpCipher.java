/*
 * Optional AES-GCM encryption for UDP payloads. Until setKey succeeds, encrypt and decrypt return
 * their input unchanged. encrypt draws a new random 12-byte IV on every call and prefixes it to
 * the ciphertext and its 128-bit tag; decrypt splits that layout apart again. Both bind additional
 * authenticated data, which makeAad builds from a call id and a sequence number, so both sides
 * must pass the same aad. Any failure returns null.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class UdpCipher {
  public final SecureRandom random = new SecureRandom();
  public byte[] key;
  public boolean enabled;

  static {
    new Companion();
  }

  public void setKey(byte[] key, byte[] iv) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(iv, "iv");

    if (key.length != 16) {
      throw new IllegalArgumentException("AES key must be 16 bytes");
    }
    if (iv.length != 12) {
      throw new IllegalArgumentException("GCM IV must be 12 bytes");
    }

    // The key is cloned, so later changes to the caller's array do not alter the key in use.
    this.key = key.clone();
    this.enabled = true;
  }

  public byte[] encrypt(byte[] payload, byte[] aad) {
    Intrinsics.checkNotNullParameter(payload, "payload");

    if (!this.enabled) return payload;
    byte[] currentKey = this.key;
    if (currentKey == null) return null;

    try {
      byte[] iv = new byte[12];
      // A new IV on every call, because GCM must not reuse an IV under the same key.
      this.random.nextBytes(iv);

      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(
          Cipher.ENCRYPT_MODE,
          new SecretKeySpec(currentKey, "AES"),
          new GCMParameterSpec(128, iv));
      cipher.updateAAD(aad);

      byte[] encrypted = cipher.doFinal(payload);
      // Output layout: 12-byte IV followed by the ciphertext and tag.
      return ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
    } catch (Exception e) {
      ComposeHelpers2.logError("Encryption failed: ", e.getMessage(), "UDPCipher", e);
      return null;
    }
  }

  public byte[] decrypt(byte[] packet, byte[] aad) {
    if (!this.enabled) return packet;
    byte[] currentKey = this.key;
    // Needs the 12-byte IV, the 16-byte tag and at least one byte of ciphertext.
    if (currentKey == null || packet.length < 29) return null;

    try {
      // Bytes 0 to 11 are the IV; the rest is ciphertext plus tag, as encrypt laid them out.
      byte[] iv = ArraysKt.sliceArray(packet, RangesKt.until(0, 12));
      byte[] encryptedData =
          ArraysKt.sliceArray(packet, RangesKt.until(12, packet.length));

      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(
          Cipher.DECRYPT_MODE,
          new SecretKeySpec(currentKey, "AES"),
          new GCMParameterSpec(128, iv));
      cipher.updateAAD(aad);

      // doFinal verifies the tag. A wrong key, altered bytes or a mismatched aad throw, and the
      // result is null.
      return cipher.doFinal(encryptedData);
    } catch (Exception e) {
      e.getMessage();
      return null;
    }
  }

  public static byte[] makeAad(int sequence, String callId) {
    // For example, call id "abc" and sequence 7 give the UTF-8 bytes of "abc:7".
    return (callId + ":" + sequence).getBytes(TextCharsets.UTF_8);
  }

  public static final class Companion {
    private Companion() {}
  }
}
