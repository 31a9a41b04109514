/*
 * Immutable value holder pairing a product and barrel with their dates, strength and prices.
 */
package uk.co.zensania.cellar.domain.model

/**
 * Only display, prodId, barrelId and prodGroup are non-null, and the dates stay as unparsed
 * strings.
 */
data class OnSiteDetails(
    val name: String?,
    val prodId: Int,
    val barrelId: Int,
    val sellBy: String?,
    val spiled: String?,
    val racked: String?,
    val tapped: String?,
    val wentOn: String?,
    val ullage: Double?,
    val off: String?,
    val unrack: String?,
    val ABV: Double?,
    val price: Double?,
    val abvPrice: Double?,
    val untappdId: Int?,
    val colour: String?,
    val display: String,
    val prodGroup: Int
)
