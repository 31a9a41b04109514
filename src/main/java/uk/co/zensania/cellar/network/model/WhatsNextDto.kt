/*
 * Carries one JSON record decoded by Gson, each property filled from the key named in its
 * SerializedName annotation.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class WhatsNextDto(
    @SerializedName("bank")
    val bank: String,
    @SerializedName("pump")
    val pump: Int,
    @SerializedName("barrelid")
    val barrelId: Int?,
    @SerializedName("prodid")
    val prodId: Int?,
    @SerializedName("name")
    val name: String?
)
