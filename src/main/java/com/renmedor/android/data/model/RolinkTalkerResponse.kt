/*
 * Gson-mapped reply carrying a single name read from JSON "name".
 */
package com.renmedor.android.data.model

import com.google.gson.annotations.SerializedName

data class RolinkTalkerResponse(
    @SerializedName("name") val name: String
)
