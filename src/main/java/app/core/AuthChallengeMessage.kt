/*
 * Message holding a challenge byte array, with type code 10. Equality, hashing and toString go by
 * the array's content, not its identity.
 */
package app.core

data class AuthChallengeMessage(val challenge: ByteArray) : ByteSource {
    override fun toByteArray(): ByteArray = ByteArray(0)

    override fun type(): Int = 10

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AuthChallengeMessage
        return challenge.contentEquals(other.challenge)
    }

    /**
     * Content hashing keeps hashCode consistent with the content-based equals.
     */
    override fun hashCode(): Int = challenge.contentHashCode()

    override fun toString(): String = "MsgAuthChallenge(challenge=${challenge.contentToString()})"

    companion object
}
