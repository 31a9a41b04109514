/*
 * Immutable price entry with an id and a low and high ABV bound.
 */
package uk.co.zensania.cellar.domain.model

data class Price(
    val id: Int,
    val lowAbv: Double,
    val highAbv: Double,
    val price: Double
)
