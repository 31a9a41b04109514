/*
 * Compact product record of id, name, colour, group and department, all non-null.
 */
package uk.co.zensania.cellar.domain.model

data class StockList (
    val prodId: Int,
    val name: String,
    val colour: String,
    val prodGroup: Int,
    val department: String
)
