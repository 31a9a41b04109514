/*
 * Keg counterpart of BarrelParameters, with ids, nullable BBFDate and wentOn, and a required
 * whereFrom.
 */
package uk.co.zensania.cellar.utils

data class KegParameters(val prodId: Int,
                        val barrelId: Int,
                        val BBFDate: String?,
                        val wentOn: String?,
                        val whereFrom: String)
