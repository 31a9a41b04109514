/*
 * A keg's state reduces to one nullable wentOn text value.
 */
package uk.co.zensania.cellar.utils

data class KegState(val wentOn: String?)
