/*
 * Immutable record holding one setting's numeric id plus its type, name and value as strings.
 */
package uk.co.zensania.cellar.domain.model

data class Setting (
    val id: Int,
    val settingType: String,
    val settingName: String,
    val settingValue: String
)
