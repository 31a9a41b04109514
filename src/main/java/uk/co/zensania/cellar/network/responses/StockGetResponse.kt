/*
 * Gson wrapper for a reply whose stock key holds full StockDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.StockDto

data class StockGetResponse(
    @SerializedName("stock") var stock: List<StockDto>
)
