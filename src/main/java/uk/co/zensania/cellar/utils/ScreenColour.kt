/*
 * Pairs a card colour with its text colour; both fields can be reassigned.
 */
package uk.co.zensania.cellar.utils

import androidx.compose.ui.graphics.Color

data class ScreenColour(
    var cardColour: Color,
    var textColour: Color
        )
