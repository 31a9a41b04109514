/*
 * Holds one section record as immutable data; unlike Menu, none of its fields can be null.
 */
package uk.co.zensania.cellar.domain.model.untappd

data class Section(
    val createdAt: String,
    val description: String,
    val id: Int,
    val menuId: Int,
    val name: String,
    val position: Int,
    val type: String,
    val updatedAt: String
)
