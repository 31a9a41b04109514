/*
 * Domain model carrying a single version string from the server.
 */
package uk.co.zensania.cellar.domain.model

data class Versions(
    val version: String
)
