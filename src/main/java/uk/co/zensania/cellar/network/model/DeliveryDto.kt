/*
 * Holds one delivery row as it arrives in JSON, with each property read by Gson under its
 * annotated key.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class DeliveryDto(
    @SerializedName("prodid") val prodid: Int,
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("department") val department: String,
)
