/*
 * Gson-bound price row holding an id, a lowAbv and highAbv pair and a price, each read from its
 * annotated JSON key.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class PriceDto (
    @SerializedName("id") val id: Int,
    @SerializedName("lowabv") val lowAbv: Double,
    @SerializedName("highabv") val highAbv: Double,
    @SerializedName("price") val price: Double
)
