/*
 * Checks PasswordCipher.decrypt against data sealed here with the same key derivation,
 * salt-IV-ciphertext layout and AES-GCM. Success shows the two layouts agree, and the failures
 * show which message each kind of bad input gets.
 */
package app.core

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordCipherTest {

    /** Salt, IV and GCM cipher text in one Base64 string, the layout PasswordCipher reads. */
    private fun sealed(plain: String, password: String): String {
        val random = SecureRandom()
        val salt = ByteArray(16).also(random::nextBytes)
        val iv = ByteArray(12).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // deriveKey is PasswordCipher's own, so the key matches what decrypt derives from the
        // stored salt; doFinal appends the 128-bit tag to the cipher text.
        cipher.init(Cipher.ENCRYPT_MODE, PasswordCipher.deriveKey(password, salt), GCMParameterSpec(128, iv))
        return Base64.encodeToString(salt + iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun decryptsWithTheRightPasswordAndRefusesAWrongOneOrShortData() {
        val data = sealed("""{"profiles":[]}""", "s3cret")

        assertEquals("""{"profiles":[]}""", PasswordCipher.decrypt(data, "s3cret"))
        val wrong = assertThrows(IllegalArgumentException::class.java) { PasswordCipher.decrypt(data, "guess") }
        assertEquals("Decryption failed - wrong password or corrupted data", wrong.message)
        val short = assertThrows(IllegalArgumentException::class.java) {
            // 43 bytes is one short of 16 salt + 12 IV + 16 tag, the size that even an empty plain
            // text seals to, so it must be refused before any decryption.
            PasswordCipher.decrypt(Base64.encodeToString(ByteArray(43), Base64.NO_WRAP), "s3cret")
        }
        assertEquals("Encrypted data too short - corrupted or invalid format", short.message)
    }
}
