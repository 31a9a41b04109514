/*
 * Gson wrapper for a reply whose rack key holds RackDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.RackDto

data class RackGetResponse(
    @SerializedName("rack") var rack: List<RackDto>
)
