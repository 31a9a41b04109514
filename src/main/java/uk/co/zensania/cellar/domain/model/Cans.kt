/*
 * Immutable product record whose sell-by, container and sale text may be null.
 */
package uk.co.zensania.cellar.domain.model

data class Cans(
    val prodId: Int,
    val productName: String,
    val sellBy: String?,
    val untappdId: Int,
    val container: String?,
    val sale: String?
)
