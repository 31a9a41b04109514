package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields from the lowercase JSON keys, and it can leave a non-null field null
 * when its key is missing.
 */
data class CansDto(
    @SerializedName("prodid") val prodId: Int, // prodid is an int
    @SerializedName("productname") val productName: String,// productname is a String
    @SerializedName("sellby") val sellBy: String?,// sellby is a String (may be null)
    @SerializedName("untappdid") val untappdId: Int, // untappdid is an Int
    @SerializedName("container") val container: String?, // container looks a like String
    @SerializedName("sale") val sale: String?

)
