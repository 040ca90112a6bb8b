package com.renmedor.android.data.model

import kotlinx.serialization.Serializable
import serialization.TimestampSerializer

/**
 * Timestamps use TimestampSerializer; a missing lastSeen or isOwner decodes to its default.
 */
@Serializable
data class DeviceInfo(
    val deviceId: String,
    val deviceName: String,
    @Serializable(with = TimestampSerializer::class)
    val activatedAt: Long,
    @Serializable(with = TimestampSerializer::class)
    val lastSeen: Long? = null,
    val isOwner: Boolean = false
)
