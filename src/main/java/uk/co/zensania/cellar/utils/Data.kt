/*
 * Shared constants and mutable top-level globals: product-type flags, tab lists, pub names,
 * product group ids and tab indices.
 */
package uk.co.zensania.cellar.utils

const val ProductVersion = "1.0.0.0"
/**
 * These flags hold the text "true" or "false" rather than Booleans, and any code can reassign
 * them.
 */
var draughtRequired = "false"
var caskRequired = "true"
var bottleRequired = "false"
var ciderRequired = "false"

const val TAG = "LOGCELLAR"

// Initialise lists
var productTabs: List<String> = emptyList()
var productTabsList: List<String> = emptyList()

// Initialise Pub names
const val DOVEPUB = "DOVE"
const val GLADSTONEPUB = "GLADSTONE"

// Initialise Product Groups
const val CaskGroup = 2
const val DraughtGroup = 1
const val BottleGroup = 5
const val CiderGroup = 26

// Initialise Tab Indices
const val CaskIndex = 0
const val DraughtIndex = 1
const val BottleIndex = 2
const val CiderIndex = 3
