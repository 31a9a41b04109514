/*
 * Gson wrapper for an Untappd reply whose menus key holds MenuDto entries.
 */
package uk.co.zensania.cellar.network.responses.untappd

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.untappd.MenuDto

data class MenusGetResponse(
    @SerializedName("menus") var menus: List<MenuDto>
)
