/*
 * Holds the short form of a stock item used for listings as Gson reads it: id, name, colour, group
 * and department, with no price or strength fields.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class StockListDto(

    @SerializedName("prodid")
    val prodId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("colour")
    val colour: String,

    @SerializedName("prodgroup")
    val prodGroup: Int,

    @SerializedName("department")
    val department: String
)
