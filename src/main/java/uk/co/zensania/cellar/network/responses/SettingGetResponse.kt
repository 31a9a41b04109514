/*
 * Gson wrapper for a reply whose setting key holds SettingDto entries.
 */
package uk.co.zensania.cellar.network.responses

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.network.model.SettingDto

data class SettingGetResponse(
    @SerializedName("setting") var setting: List<SettingDto>
)
