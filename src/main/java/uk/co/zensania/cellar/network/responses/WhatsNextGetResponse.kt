/*
 * Gson wrapper for a reply whose whatsNext key holds a list of WhatsNextDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.WhatsNextDto

data class WhatsNextGetResponse(
    @SerializedName("whatsNext") var whatsNext: List<WhatsNextDto>
)
