/*
 * Holds one menu record as immutable data, with equality and copy generated by the data class.
 */
package uk.co.zensania.cellar.domain.model.untappd

/**
 * The three publishedAt fields take any value or null, so readers must check the type.
 */
data class Menu(
    val createdAt: String?,
    val description: String?,
    val footer: String?,
    val id: Int,
    val locationId: Int,
    val name: String,
    val position: Int,
    val publishedAtEmbed: Any?,
    val publishedAtFacebook: Any?,
    val publishedAtUntappd: Any?,
    val unpublished: Boolean,
    val updatedAt: String?,
    val uuid: String
)
