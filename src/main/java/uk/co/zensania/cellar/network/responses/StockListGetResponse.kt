/*
 * Shares the stock JSON key with StockGetResponse but parses entries as StockListDto.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.StockListDto

data class StockListGetResponse(
    @SerializedName("stock") var stock: List<StockListDto>
)
