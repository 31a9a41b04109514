/*
 * Immutable record of a rack slot where area, isWhere and isRow are always set.
 */
package uk.co.zensania.cellar.domain.model

/**
 * Product, barrel, position, dates, abv and abvPrice may all be null.
 */
data class Rack(
    val prodid: Int?,
    val barrelId: Int?,
    val name: String?,
    val area: String,
    val isWhere: String,
    val isRow: String,
    val position: Int?,
    val displayName: String?,
    val sellByDate: String?,
    val racked: String?,
    val spiled: String?,
    val tapped: String?,
    val wenton: String?,
    val abv: Double?,
    val abvPrice: Double?
)
