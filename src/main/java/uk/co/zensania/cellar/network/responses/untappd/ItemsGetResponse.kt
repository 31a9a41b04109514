/*
 * Gson wrapper for an Untappd reply whose items key holds ItemDto entries.
 */
package uk.co.zensania.cellar.network.responses.untappd

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.untappd.ItemDto

data class ItemsGetResponse(
    @SerializedName("items") var items: List<ItemDto>
)
