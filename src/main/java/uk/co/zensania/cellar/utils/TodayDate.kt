/*
 * Holds a date as separate year, month and day strings, with no validation.
 */
package uk.co.zensania.cellar.utils

class TodayDate(val thisYear: String, val thisMonth: String, val thisDay: String)
