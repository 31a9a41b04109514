/*
 * Gson wrapper for a reply whose price key holds PriceDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.PriceDto

data class PriceGetResponse(
    @SerializedName("price") var price: List<PriceDto>
)
