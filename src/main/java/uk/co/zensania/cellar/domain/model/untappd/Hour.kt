/*
 * Holds one day's opening hours for a location; times and timestamps stay unparsed strings.
 */
package uk.co.zensania.cellar.domain.model.untappd

data class Hour(
    val alwaysOpen: Boolean,
    val closeAt: String,
    val closed: Boolean,
    val createdAt: String,
    val day: String,
    val id: Int,
    val locationId: Int,
    val openAt: String,
    val updatedAt: String,
)
