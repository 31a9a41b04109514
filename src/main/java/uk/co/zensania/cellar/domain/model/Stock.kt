/*
 * Immutable product record where name, colour and group are required, while abv, price and the
 * remaining text fields may be null.
 */
package uk.co.zensania.cellar.domain.model

data class Stock (
    val prodId: Int,
    val name: String,
    val abv: Double?,
    val price: Double?,
    val colour: String,
    val untappdId: String?,
    val prodGroup: Int,
    val vegan: String?,
    val container: String?,
    val sale: String?,
    val sellBy: String?
)
