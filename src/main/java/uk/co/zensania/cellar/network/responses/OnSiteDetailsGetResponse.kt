/*
 * Gson wrapper whose JSON key is details, not onSite details, holding OnSiteDetailsDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.OnSiteDetailsDto

data class OnSiteDetailsGetResponse(
    @SerializedName("details") var details: List<OnSiteDetailsDto>
)
