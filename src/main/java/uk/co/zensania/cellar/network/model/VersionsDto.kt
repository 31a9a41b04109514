/*
 * Gson DTO for one version entry, read from the JSON version key.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class VersionsDto(
    @SerializedName("version") var version: String
)
