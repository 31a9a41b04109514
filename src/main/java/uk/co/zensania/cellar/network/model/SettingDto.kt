/*
 * Holds one setting as Gson reads it from JSON, where the keys type, name and value fill
 * setting-prefixed properties.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class SettingDto(

    @SerializedName("id")
    val id: Int,

    @SerializedName("type")
    val settingType: String,

    @SerializedName("name")
    val settingName: String,

    @SerializedName("value")
    val settingValue: String
)
