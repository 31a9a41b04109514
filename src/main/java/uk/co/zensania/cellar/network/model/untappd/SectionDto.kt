/*
 * Holds one menu section as Gson reads it, with every property declared non-null and keyed by the
 * JSON name in its @SerializedName.
 */
package uk.co.zensania.cellar.network.model.untappd

import com.google.gson.annotations.SerializedName

/**
 * menuId is read from the JSON key menu, not menu_id.
 */
data class SectionDto(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("menu")
    val menuId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
