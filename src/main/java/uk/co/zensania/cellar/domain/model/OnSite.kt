/*
 * Immutable on-site product record where only barrelid may be null and ABV is kept as text.
 */
package uk.co.zensania.cellar.domain.model

data class OnSite(
    val prodId: Int,
    val price: Double,
    val name: String,
    val barrelid: Int?,
    val colour: String,
    val ABV: String,
    val quantity: Int,
    val untappdId: Int,
    val abvPrice: Double,
    val prodGroup:Int
)
