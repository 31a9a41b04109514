/*
 * Immutable tap-cleaning record with dates as raw strings; required may be null.
 */
package uk.co.zensania.cellar.domain.model

data class Cleaning(
    val id: Int,
    val tapName: String,
    val whenToDo: String,
    val lastCleaned: String,
    val required: String?
) {
}
