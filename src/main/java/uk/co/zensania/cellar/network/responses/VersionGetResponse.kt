/*
 * Gson wrapper whose version key holds a list of VersionsDto, not one object.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.VersionsDto

data class VersionGetResponse(
    @SerializedName("version") var version: List<VersionsDto>
)
