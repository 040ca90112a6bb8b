package com.renmedor.android.data.model

import kotlinx.serialization.Serializable
import app.core.Iso8601TimestampSerializer

/**
 * Timestamps use Iso8601TimestampSerializer; a missing lastSeen or isOwner decodes to its default.
 */
@Serializable
data class DeviceInfo(
    val deviceId: String,
    val deviceName: String,
    @Serializable(with = Iso8601TimestampSerializer::class)
    val activatedAt: Long,
    @Serializable(with = Iso8601TimestampSerializer::class)
    val lastSeen: Long? = null,
    val isOwner: Boolean = false
)
