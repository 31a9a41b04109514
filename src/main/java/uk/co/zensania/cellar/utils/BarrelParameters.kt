/*
 * Holds one barrel's product and barrel ids, a nullable BBFDate and nullable stage strings, plus a
 * non-null whereFrom and position.
 */
package uk.co.zensania.cellar.utils

data class BarrelParameters(val prodId: Int, val barrelId: Int, val BBFDate: String?, val racked: String?,
                            val spiled: String?, val tapped: String?, val wentOn: String?, val whereFrom: String,
                            val position: String)
