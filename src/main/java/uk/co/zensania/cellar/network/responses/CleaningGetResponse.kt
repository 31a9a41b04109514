/*
 * Gson wrapper for a reply whose cleaning key holds CleaningDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.CleaningDto

data class CleaningGetResponse(
    @SerializedName("cleaning") var cleaning: List<CleaningDto>
)
