/*
 * Gson wrapper for a reply whose onSites key holds OnSiteDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.OnSiteDto

data class OnSiteGetResponse(
    @SerializedName("onSites") var onSites: List<OnSiteDto>
)
