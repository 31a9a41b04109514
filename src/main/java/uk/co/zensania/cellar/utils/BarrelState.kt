/*
 * Groups a barrel's four nullable stage values, all kept as plain text.
 */
package uk.co.zensania.cellar.utils

data class BarrelState(val racked: String?, val spiled: String?, val tapped: String?, val wentOn: String?)
