/*
 * Holds one barrel's on-site details as they arrive in JSON, with each property read by Gson under
 * its annotated key.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

/**
 * Only prodid, barrelid, display and prodgroup are typed non-null, and every other field is
 * nullable. Three keys differ from their property names: sellbydate maps to sellBy, ondate to
 * itson and untappdid to untappdId.
 */
data class OnSiteDetailsDto(
    @SerializedName("name") val name: String?,
    @SerializedName("prodid") val prodid: Int,
    @SerializedName("barrelid") val barrelid: Int,
    @SerializedName("sellbydate") val sellBy: String?,
    @SerializedName("spiled") val spiled: String?,
    @SerializedName("racked") val racked: String?,
    @SerializedName("tapped") val tapped: String?,
    @SerializedName("ondate") val itson: String?,
    @SerializedName("ullage") val ullage: Double?,
    @SerializedName("off") val off: String?,
    @SerializedName("unrack") val unrack: String?,
    @SerializedName("abv") val abv: Double?,
    @SerializedName("price") val price: Double?,
    @SerializedName("abvprice") val abvprice: Double?,
    @SerializedName("untappdid") val untappdId: Int?,
    @SerializedName("colour") val colour: String?,
    @SerializedName("display") val display: String,
    @SerializedName("prodgroup") val prodGroup: Int,
)
