/*
 * Holds one menu as Gson reads it from JSON, with each property bound to the snake_case key in its
 * @SerializedName; MenuDtoMapper turns it into the domain Menu.
 */
package uk.co.zensania.cellar.network.model.untappd

import com.google.gson.annotations.SerializedName

/**
 * The three published_at values are typed Any?, so they hold whatever JSON value arrives, such as
 * a string, a Double or a map.
 */
data class MenuDto(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("footer")
    val footer: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("location_id")
    val locationId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("published_at_embed")
    val publishedAtEmbed: Any?,
    @SerializedName("published_at_facebook")
    val publishedAtFacebook: Any?,
    @SerializedName("published_at_untappd")
    val published_at_untappd: Any?,
    @SerializedName("unpublished")
    val unpublished: Boolean,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("uuid")
    val uuid: String
)
