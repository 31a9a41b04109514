/*
 * Describes one stock item as read by Gson. The JSON keys prodid, untappdid, prodgroup and sellby
 * map onto renamed properties, and seven of the eleven fields may be absent.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key can still leave a non-null property such as
 * name or colour holding null.
 */
data class StockDto(

    @SerializedName("prodid")
    val prodId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("abv")
    val abv: Double?,

    @SerializedName("price")
    val price: Double?,

    @SerializedName("colour")
    val colour: String,

    @SerializedName("untappdid")
    val untappdid: String?,

    @SerializedName("prodgroup")
    val prodGroup: Int,

    @SerializedName("vegan")
    val vegan: String?,

    @SerializedName("container")
    val container: String?,

    @SerializedName("sale")
    val sale: String?,

    @SerializedName("sellby")
    val sellBy: String?,
)
