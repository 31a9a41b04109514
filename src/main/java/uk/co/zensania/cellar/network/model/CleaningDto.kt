/*
 * Wire shape of one cleaning record, where each @SerializedName gives the JSON key Gson reads, and
 * only required may be null.
 */
package uk.co.zensania.cellar.network.model

import com.google.gson.annotations.SerializedName

data class CleaningDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("tapname")
    val tapName: String,
    @SerializedName("whentodo")
    val whenToDo: String,
    @SerializedName("lastcleaned")
    val lastCleaned: String,
    @SerializedName("required")
    val required: String?
)
