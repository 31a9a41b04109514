/*
 * Holds one item record decoded from JSON. Gson's @SerializedName binds each Kotlin property to
 * its snake_case JSON key, so the Kotlin names can differ from the wire names. The class has no
 * logic of its own, and ItemDtoMapper copies it to and from the domain Item.
 */
package uk.co.zensania.cellar.network.model.untappd

import com.google.gson.annotations.SerializedName

/**
 * abv, ibu and rating are kept as strings, not numbers, so any parsing must happen elsewhere. The
 * Any? properties hold whatever Gson builds for an untyped value; for example, a JSON number
 * becomes a Double and a JSON object becomes a map. Non-null types such as name, id, position and
 * untappdId mark the fields the rest of the code reads as present.
 */
data class ItemDto(
    @SerializedName("abv")
    val abv: String,
    @SerializedName("brewery")
    val brewery: String,
    @SerializedName("brewery_location")
    val breweryLocation: String?,
    @SerializedName("cask")
    val cask: Boolean?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("custom_brewery")
    val customBrewery: Any?,
    @SerializedName("custom_description")
    val customDescription: Any?,
    @SerializedName("custom_name")
    val customName: Any?,
    @SerializedName("custom_style")
    val customStyle: Any?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("ibu")
    val ibu: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("in_production")
    val inProduction: Boolean?,
    @SerializedName("label_image")
    val labelImage: String?,
    @SerializedName("label_image_hd")
    val labelImageHd: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("nitro")
    val nitro: Boolean?,
    @SerializedName("original_brewery")
    val originalBrewery: String?,
    @SerializedName("original_description")
    val originalDescription: String?,
    @SerializedName("original_name")
    val originalName: String?,
    @SerializedName("original_style")
    val originalStyle: String?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("rating")
    val rating: String?,
    @SerializedName("section_id")
    val sectionId: Int?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("tap_number")
    val tapNumber: Any?,
    @SerializedName("untappd_beer_slug")
    val untappdBeerSlug: String?,
    @SerializedName("untappd_brewery_id")
    val untappdBreweryId: Int?,
    @SerializedName("untappd_id")
    val untappdId: Int,
    @SerializedName("updated_at")
    val updatedAt: String?
)
