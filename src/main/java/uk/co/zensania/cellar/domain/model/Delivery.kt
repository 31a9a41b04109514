/*
 * Immutable delivery line linking a product id and name to quantity and department.
 */
package uk.co.zensania.cellar.domain.model

data class Delivery(
    val prodid: Int,
    val name: String,
    val id: Int,
    val quantity: Int,
    val department: String,
) {
}
