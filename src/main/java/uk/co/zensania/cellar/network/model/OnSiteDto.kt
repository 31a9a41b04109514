/*
 * Holds one on-site product record as Gson reads it from JSON, with each property bound to the key
 * in its @SerializedName, so renaming a Kotlin property leaves the JSON format unchanged.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class OnSiteDto (
    @SerializedName("prodid") var prodid : Int,
    @SerializedName("price") var price: Double,
    @SerializedName("name") var name: String,
    @SerializedName("barrelid") var barrelid: Int?,
    @SerializedName("colour") var colour: String,
    @SerializedName("abv") var abv : String,
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("untappdid") var untappdId: Int,
    @SerializedName("abvprice") var abvPrice: Double,
    @SerializedName("prodgroup") val prodGroup: Int
)
