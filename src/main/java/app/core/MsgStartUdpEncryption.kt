package app.core

data class MsgStartUdpEncryption(
    val key: ByteArray,
    val iv: ByteArray
) : ByteSource {
    override fun type(): Int
        = 112

    override fun toByteArray(): ByteArray = ByteArray(0)

    // Arrays are compared, hashed and printed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact runtime class match is required, so a MsgStartUdpEncryption equals only another
        // MsgStartUdpEncryption.
        if (javaClass != other?.javaClass) return false
        other as MsgStartUdpEncryption
        if (!key.contentEquals(other.key)) return false
        return iv.contentEquals(other.iv)
    }

    override fun hashCode(): Int {
        // The key hash is multiplied by 31, so swapping key and iv contents usually changes the
        // result.
        return 31 * key.contentHashCode() + iv.contentHashCode()
    }

    override fun toString(): String {
        return "MsgStartUdpEncryption(key=${key.contentToString()}, iv=${iv.contentToString()})"
    }

    companion object
}
