/*
 * Gson wrapper for the JSON cans array; Gson leaves it null if the key is absent.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.CansDto

data class CansGetResponse(
    @SerializedName("cans") var cans: List<CansDto>
)
