/*
 * Gson wrapper for a reply whose delivery key holds DeliveryDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.DeliveryDto

data class DeliveryGetResponse(
    @SerializedName("delivery") var delivery: List<DeliveryDto>
)
