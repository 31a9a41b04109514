/*
 * Gson wrapper for an Untappd reply whose sections key holds a list of SectionDto.
 */
package uk.co.zensania.cellar.network.responses.untappd

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.untappd.SectionDto

data class SectionGetResponse(
    @SerializedName("sections") var sections: List<SectionDto>
)
