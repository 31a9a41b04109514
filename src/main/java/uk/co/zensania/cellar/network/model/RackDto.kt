/*
 * Gson-bound rack entry read from JSON by its annotated keys. Only area, isWhere and isRow are
 * non-nullable; every other field, including prodid, name, position, the sellbydate to wenton
 * strings and both abv values, is nullable, so callers must handle nulls.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class RackDto(
    @SerializedName("prodid") val prodid: Int?,
    @SerializedName("barrelid") val barrelid: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("area") val area: String,
    @SerializedName("iswhere") val isWhere: String,
    @SerializedName("isrow") val isRow: String,
    @SerializedName("position") val position: Int?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("sellbydate") val sellbydate: String?,
    @SerializedName("racked") val racked: String?,
    @SerializedName("spiled") val spiled: String?,
    @SerializedName("tapped") val tapped: String?,
    @SerializedName("wenton") val wenton: String?,
    @SerializedName("abv") val abv: Double?,
    @SerializedName("abvprice") val abvprice: Double?
)
