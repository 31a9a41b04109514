/*
 * Holds one listed beer with its brewery, style, label images and ids; abv, ibu and rating are
 * strings, so any arithmetic needs parsing first.
 */
package uk.co.zensania.cellar.domain.model.untappd

data class Item(
    val abv: String,
    val brewery: String,
    val breweryLocation: String?,
    val cask: Boolean?,
    val createdAt: String?,
    val customBrewery: Any?,
    val customDescription: Any?,
    val customName: Any?,
    val customStyle: Any?,
    val description: String?,
    val ibu: String?,
    val id: Int,
    val inProduction: Boolean?,
    val labelImage: String?,
    val labelImageHd: String?,
    val name: String,
    val nitro: Boolean?,
    val originalBrewery: String?,
    val originalDescription: String?,
    val originalName: String?,
    val originalStyle: String?,
    val position: Int,
    val rating: String?,
    val sectionId: Int?,
    val style: String?,
    val tapNumber: Any?,
    val untappdBeerSlug: String?,
    val untappdBreweryId: Int?,
    val untappdId: Int,
    val updatedAt: String?,
)
