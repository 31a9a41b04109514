/*
 * Immutable record keying a bank and pump number to a barrel id, product id and name, which are
 * all nullable.
 */
package uk.co.zensania.cellar.domain.model

data class WhatsNext (
    val bank: String,
    val pump: Int,
    val barrelId: Int?,
    val prodId: Int?,
    val name: String?
)
