/*
 * Gson wrapper for an Untappd reply whose locations key holds a list of LocationDto.
 */
package uk.co.zensania.cellar.network.responses.untappd

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.untappd.LocationDto

data class LocationsGetResponse(
    @SerializedName("locations") var locations: List<LocationDto>
)
